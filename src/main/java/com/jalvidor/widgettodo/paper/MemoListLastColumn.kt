/*
 * Renders the second column from the first 20 items, skipping the first columnCount. For example,
 * 15 items with columnCount 7 give items 7 to 14.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable

import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.Memo

import kotlin.math.min

@Composable
internal fun MemoListLastColumn(
    memo: Memo,
    columnCount: Int,
    itemForIndex: @Composable (ListItem) -> Unit
) {
    memo.listNote.items.take(20)
        .takeLast(min(20, memo.listNote.items.size) - columnCount)
        .forEach { item ->
            itemForIndex(item)
        }
}
