/*
 * Provides a composable object that can be called like a function and renders nothing.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSquareBorderWidgetStyleKtClosure {
    /**
     * The invoke operator lets callers call the object directly.
     */
    @Composable
    operator fun invoke() {
        // Intentionally draws nothing
    }
}
