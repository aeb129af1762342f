/*
 * Draws a widget body as a full-size column with a fixed opaque background colour and rounded
 * corners, filled by CupDashWidgetStyleMakeBodyClosure1x1 built from the same configuration.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize

internal class CupDashWidgetStyleMakeBodyClosure(private val configuration: WidgetConfiguration) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(Color(0xFF_B0_D5_D1))
                .cornerRadius(10.dp),
            verticalAlignment = Alignment.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = CupDashWidgetStyleMakeBodyClosure1x1(configuration),
        )
    }
}
