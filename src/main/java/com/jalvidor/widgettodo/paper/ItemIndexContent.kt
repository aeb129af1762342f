package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable

internal class ItemIndexContent(
    private val itemIndex: @Composable (Int) -> Unit,
    private val index: Int
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() = itemIndex(index)
}
