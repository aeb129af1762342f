/*
 * Lays out the memo's list items inside a column. With more than 10 items, they split into two
 * equal-weight columns; otherwise up to 10 items stack in one. A single item renderer, built from
 * the enclosing column scope, draws every item in both layouts.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth

import com.jalvidor.widgettodo.model.Memo

import kotlin.math.min

internal fun MemoWidgetViewMemoWidgetViewListItemsContentClosure2x1x1(
    memo: Memo,
    title: @Composable () -> Unit,
    listMemoClick: (Int) -> Unit,
    itemIndex: @Composable (Int) -> Unit,
    paperStyle: WidgetPaperStyle
): @Composable ColumnScope.() -> Unit = {
    val itemForIndex = MemoListItemForIndex(
        memo, title, this,
        listMemoClick, itemIndex, paperStyle
    )
    if (memo.listNote.items.size > 10) {
        // Half the items, capped at 10, go left. For example, 13 items give 6 left and 7 right,
        // and 30 items give 10 and 10; items after the 20th are not shown.
        val columnCount = min(10, memo.listNote.items.size / 2)
        // 超过10项时分成左右两列
        Row(modifier = GlanceModifier.fillMaxSize()) {
        Column(
            modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
            horizontalAlignment = Alignment.Start,
        ) { MemoListFirstColumn(memo, columnCount, itemForIndex) }

        Column(
            modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
            horizontalAlignment = Alignment.Start,
        ) { MemoListLastColumn(memo, columnCount, itemForIndex) }
        }
    } else {
        memo.listNote.items.take(10).forEach { item ->
            itemForIndex(item)
        }
    }
}
