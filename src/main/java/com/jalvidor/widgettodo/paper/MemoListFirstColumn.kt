/*
 * Renders, in order, the first columnCount items of the memo's list through itemForIndex; fewer
 * appear if the list is shorter.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable

import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.Memo

@Composable
internal fun MemoListFirstColumn(
    memo: Memo,
    columnCount: Int,
    itemForIndex: @Composable (ListItem) -> Unit
) {
    memo.listNote.items.take(columnCount).forEach { item ->
        itemForIndex(item)
    }
}
