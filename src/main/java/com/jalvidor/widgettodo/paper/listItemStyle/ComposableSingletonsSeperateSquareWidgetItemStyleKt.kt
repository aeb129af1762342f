/*
 * Holds two shared composable lambdas, and neither body emits any UI.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSeperateSquareWidgetItemStyleKt {
    val lambda1: @Composable () -> Unit = {}

    /**
     * A separate instance from lambda1, also with an empty body.
     */
    val lambda2: @Composable () -> Unit = {}
}
