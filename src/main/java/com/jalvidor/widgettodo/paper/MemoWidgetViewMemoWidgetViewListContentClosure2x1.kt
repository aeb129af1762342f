/*
 * Picks how the list body is shown: a scrollable LazyColumn when scrolling is on and there are
 * more than 10 items, otherwise the items drawn directly.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.glance.appwidget.lazy.LazyColumn

import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel

internal fun MemoWidgetViewMemoWidgetViewListContentClosure2x1(
    memo: Memo,
    listItemsContent: @Composable () -> Unit
): @Composable () -> Unit = {
    if (WidgetMemoViewModel.listScroll.value && memo.listNote.items.size > 10) {
        LazyColumn(
            content = remember(listItemsContent) {
                MemoWidgetViewMemoWidgetViewListContentClosure2x1x1x1(listItemsContent)
            }
        )
    } else {
        listItemsContent()
    }
}
