/*
 * Adapts composable content into a lazy list builder that adds it as a single list item.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.lazy.LazyListScope

internal fun MemoWidgetViewMemoWidgetViewListContentClosure2x1x1x1(
    listItemsContent: @Composable () -> Unit,
): LazyListScope.() -> Unit = {
    item {
        listItemsContent()
    }
}
