/*
 * Supplies a widget paper style whose body is a full-size box with a fixed light blue fill, with
 * content aligned to the top center.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize

class DrawCatWidgetStyle : WidgetPaperStyle {

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Box(
            modifier = GlanceModifier.fillMaxSize()
                .background(Color(0xFFBDD4ED)),
            contentAlignment = Alignment.TopCenter
        ) {
            // The closure is built with the configuration and invoked at once, so its content is
            // composed inside this box.
            DrawCatWidgetStyleMakeBodyClosure(configuration)()
        }
    }
}
