/*
 * Builds the per-item renderer that both list layouts call. Each item sits in a clickable, equally
 * weighted, full-width box whose body the paper style draws from a WidgetItemConfiguration.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth

import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.Memo

/**
 * Returns a lambda so the caller builds it once and reuses it. Each item's index is its position
 * in the whole memo list, so clicks and numbering ignore which column shows the item.
 */
@OptIn(ExperimentalGlanceApi::class)
@Composable
internal fun MemoListItemForIndex(
    memo: Memo,
    title: @Composable () -> Unit,
    column: ColumnScope,
    listMemoClick: (Int) -> Unit,
    itemIndex: @Composable (Int) -> Unit,
    paperStyle: WidgetPaperStyle
): @Composable (ListItem) -> Unit =
    { item ->
        val index = memo.listNote.items.indexOf(item)
        val configuration = WidgetItemConfiguration(
            memo, index, title,
            { MemoListItemIndex(itemIndex, index) }
        )

        // Each item reports its own index when clicked
        Box(
            modifier = with(column) { GlanceModifier.defaultWeight() }.fillMaxWidth()
                .clickable(item.id.toString()) { listMemoClick(index) },
            contentAlignment = Alignment.BottomCenter,
        ) {
            MemoListItemBody(paperStyle, configuration)
        }
    }
