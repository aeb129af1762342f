/*
 * Composable wrapper that renders the stored content lambda for its fixed index.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable

internal class ItemIndexContent(
    private val itemIndex: @Composable (Int) -> Unit,
    private val index: Int
) {
    @Composable
    operator fun invoke() = itemIndex(index)
}
