package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSquareBorderWidgetStyleKtClosure : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Intentionally draws nothing
    }
}
