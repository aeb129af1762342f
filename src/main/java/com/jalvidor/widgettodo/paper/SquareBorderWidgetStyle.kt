/*
 * Supplies a paper style with a fixed 16sp title size and a body laid out as a full-size,
 * horizontally centred Glance column.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize

class SquareBorderWidgetStyle : WidgetPaperStyle {
    override val titleSize: TextUnit
        get() = 16.sp

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // The column's children come from the closure object, which is given both the
        // configuration and this style instance.
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = SquareBorderWidgetStyleMakeBodyClosure(configuration, this)
        )
    }

}
