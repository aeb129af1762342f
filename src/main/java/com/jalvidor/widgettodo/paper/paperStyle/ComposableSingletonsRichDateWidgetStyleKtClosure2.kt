package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable

// Empty composable content slot
internal val ComposableSingletonsRichDateWidgetStyleKtClosure2: @Composable () -> Unit = {
}
