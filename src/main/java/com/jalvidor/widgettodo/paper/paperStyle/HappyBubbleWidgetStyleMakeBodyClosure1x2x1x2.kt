/*
 * Invokes configuration.content() during composition, exposing it as an object the body layout can
 * call with no arguments.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import com.jalvidor.widgettodo.paper.WidgetConfiguration

internal class HappyBubbleWidgetStyleMakeBodyClosure1x2x1x2(
    private val configuration: WidgetConfiguration
) {

    @Composable
    operator fun invoke() {
        configuration.content()
    }
}
