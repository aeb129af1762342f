/*
 * Composable wrapper that renders the given item composable for its constructor-supplied index.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable

class ListItemContent(private val itemIndex: @Composable (Int) -> Unit, private val index: Int) {
    @Composable
    operator fun invoke() {
        itemIndex(index)
    }
}
