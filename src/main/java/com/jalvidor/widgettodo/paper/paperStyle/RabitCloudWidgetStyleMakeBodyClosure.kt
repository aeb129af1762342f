/*
 * Builds a Glance widget body with an invoke call. A decorated frame sits on a padded background,
 * and the configured content is placed over it. The constructor sizes drive both layers.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import com.jalvidor.widgettodo.paper.WidgetConfiguration

@Suppress("unused", "FunctionName", "LocalVariableName")
internal class RabitCloudWidgetStyleMakeBodyClosure(
    private val decorateSize: Dp,
    private val rabitSize: Dp,
    private val configuration: WidgetConfiguration
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = GlanceModifier.padding(4.dp).fillMaxSize(),
        ) {
            // Drawn first in the Box, so the rows below render on top of it. It is inset by half
            // of decorateSize, for example 10dp when decorateSize is 20dp.
            Box(
                modifier = GlanceModifier.fillMaxSize().padding(decorateSize / 2),
                content = { RabitCloudBackground() },
            )
            Column(
                modifier = GlanceModifier.fillMaxSize(),
            ) {
                Row(
                    modifier = GlanceModifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    content = { RabitCloudWidgetStyleMakeBodyClosure1x1x1x1(decorateSize, configuration)(this) },
                )
                // defaultWeight lets this middle row take whatever height the top and bottom rows
                // leave.
                Row(
                    modifier = GlanceModifier.defaultWeight().fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    content = { RabitCloudWidgetStyleMakeBodyClosure1x1x1x2(decorateSize)(this) },
                )
                // Fixed to rabitSize and bottom-aligned, so its content sits on the lower edge.
                Row(
                    modifier = GlanceModifier.height(rabitSize).fillMaxWidth(),
                    verticalAlignment = Alignment.Bottom,
                    content = { RabitCloudWidgetStyleMakeBodyClosure1x1x1x3(rabitSize, decorateSize)(this) },
                )
            }
        }
        // This Column is emitted beside the outer Box, not inside it, so how the two layers
        // overlap depends on the caller's container.
        Column(
            modifier = GlanceModifier.fillMaxSize().padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With decorateSize 20dp, content is 30dp from the top and bottom and 20dp from each
            // side.
            Box(
                modifier = GlanceModifier.padding(horizontal = 10.dp)
                    .padding(top = decorateSize, bottom = decorateSize).fillMaxSize(),
            ) {
                configuration.content()
            }
        }
    }
}
