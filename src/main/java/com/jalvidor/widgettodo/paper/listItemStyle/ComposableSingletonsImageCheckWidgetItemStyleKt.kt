/*
 * Holds one shared composable lambda whose body emits no UI at all.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.runtime.Composable

internal object ComposableSingletonsImageCheckWidgetItemStyleKt {
    val lambda1: @Composable () -> Unit = {}
}
