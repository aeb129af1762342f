/*
 * Wraps configuration.title() in a Glance Box and is called with the RowScope of the title row.
 * The Box has no size modifier, so its extent comes from the title itself.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import com.jalvidor.widgettodo.paper.WidgetConfiguration

/** Title row content: the configured title aligned to the bottom center. */
internal class HappyBubbleWidgetStyleMakeBodyClosure1x2x1x1(
    private val configuration: WidgetConfiguration
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        Box(
            modifier = GlanceModifier,
            contentAlignment = Alignment.BottomCenter
        ) {
            configuration.title()
        }
    }
}
