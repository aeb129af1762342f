/*
 * Renders one row of a reorderable memo checklist in a lazy list. Invoking it with a scope and a
 * displayed position finds that item's position in the memo's own list. It then builds a row
 * configuration from that position and draws the row inside a draggable item.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.Memo
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState

class MemoItemContent(
    private val items: List<ListItem>,
    private val memo: Memo,
    private val memoClick: (Int) -> Unit,
    private val state: ReorderableLazyListState,
    private val itemIndex: @Composable (Int) -> Unit,
    private val height: Float,
    private val paper: PaperStyle
) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        // The position in memo.listNote.items, not the displayed index, drives the finished flag,
        // index content and click action.
        val listIndex = memo.listNote.items.indexOf(item)
        val finished = memo.listNote.items[listIndex].finished
        val indexContent: @Composable () -> Unit = { ItemIndexContent(itemIndex, listIndex)() }
        // The click action is rebuilt only when memoClick or listIndex changes.
        val itemClick = remember(memoClick, listIndex) { ItemClickAction(memoClick, listIndex) }

        val listItemConfiguration =
            ListItemConfiguration(listIndex, finished, memo, indexContent, itemClick)
        // Keying by item.id lets the reorder state follow the row as it moves.
        lazyItemScope.ReorderableItem(
            state,
            key = item.id,
        ) {
            ReorderableItemContent(
                height,
                paper,
                listItemConfiguration
            )(this, it)
        }
    }
}
