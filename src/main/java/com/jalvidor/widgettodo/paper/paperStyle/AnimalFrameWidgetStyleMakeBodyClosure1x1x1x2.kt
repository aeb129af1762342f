/*
 * Passes invocation straight to configuration.content(), so the widget body can be called as a
 * function object.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable

import com.jalvidor.widgettodo.paper.WidgetConfiguration

internal class AnimalFrameWidgetStyleMakeBodyClosure1x1x1x2(
    private val configuration: WidgetConfiguration,
) {
    @Composable
    operator fun invoke() {
        configuration.content()
    }
}
