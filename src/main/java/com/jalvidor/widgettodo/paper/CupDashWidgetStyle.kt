/*
 * Supplies a paper style whose body is a full-size Box with 10dp padding, filled by the content
 * closure that CupDashWidgetStyleMakeBodyClosure builds from the given configuration.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding

class CupDashWidgetStyle : WidgetPaperStyle {
    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Box(
            modifier = GlanceModifier.fillMaxSize().padding(10.dp),
            content = CupDashWidgetStyleMakeBodyClosure(configuration)
        )
    }

}
