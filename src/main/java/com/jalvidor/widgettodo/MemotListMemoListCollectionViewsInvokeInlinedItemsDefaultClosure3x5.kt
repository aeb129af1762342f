/*
 * Renders one memo cell of a reorderable lazy grid by index. invoke looks up the memo at that
 * index and wraps it in a ReorderableItem. It then hands the cell body to
 * MemotListMemoListCollectionViewsClosure3x2x1, passing the drag flag along with the selection
 * state and the edit callbacks that this class was built with.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.util.UUID

import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyGridState

class MemotListMemoListCollectionViewsInvokeInlinedItemsDefaultClosure3x5(
  private val items: List<Memo>,
  private val state: ReorderableLazyGridState,
  private val selectMode: Boolean,
  private val onSelectChange: (UUID) -> Unit,
  private val onEditor: (Memo) -> Unit,
  private val selectedMemos: List<UUID>,
  private val viewModel: WidgetMemoViewModel,
) {
  @OptIn(ExperimentalFoundationApi::class)
  @Composable
  operator fun invoke(
    itemScope: LazyGridItemScope,
    index: Int,
  ) {
    val item = items.get(index = index)
    // Keying by item.id ties drag state to the memo rather than to its position.
    // animateItemPlacement is a grid item scope function, so it is called inside with(itemScope).
    ReorderableItem(
      state = state,
      key = item.id,
      defaultDraggingModifier = with(itemScope) { Modifier.animateItemPlacement() },
      orientationLocked = false,
      content = { isDragging ->
        MemotListMemoListCollectionViewsClosure3x2x1(
          state,
          item,
          selectMode,
          onSelectChange,
          onEditor,
          selectedMemos,
          viewModel
        )(this, isDragging)
      }
    )
  }
}
