/*
 * Builds the composable content for a list memo in the widget. The content is a full-size,
 * start-aligned Glance Column, and its body comes from
 * MemoWidgetViewMemoWidgetViewListItemsContentClosure2x1x1, which receives the same memo, title,
 * click handler, index renderer and paper style.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import com.jalvidor.widgettodo.model.Memo

/**
 * This returns a lambda instead of drawing, so the caller decides where the Column is composed.
 */
internal fun MemoWidgetViewMemoWidgetViewListItemsContentClosure2x1(
    memo: Memo,
    title: @Composable () -> Unit,
    listMemoClick: (index: Int) -> Unit,
    itemIndex: @Composable (index: Int) -> Unit,
    paperStyle: WidgetPaperStyle,
): @Composable () -> Unit = {
    Column(
        modifier = GlanceModifier.fillMaxSize(),
        horizontalAlignment = Alignment.Start,
        content = MemoWidgetViewMemoWidgetViewListItemsContentClosure2x1x1(
            memo,
            title,
            listMemoClick,
            itemIndex,
            paperStyle,
        ),
    )
}
