package com.jalvidor.widgettodo

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyGridState

class MemotListMemoListCollectionViewsInvokeInlinedItemsDefaultClosure3x5(
  private val items: List<Memo>,
  private val state: ReorderableLazyGridState,
  private val selectMode: Boolean,
  private val onSelectChange: (Memo) -> Unit,
  private val onEditor: (Memo) -> Unit,
  private val selectedMemos: List<Memo>,
  private val viewModel: WidgetMemoViewModel,
) : @Composable LazyGridItemScope.(Int) -> Unit {
  @OptIn(ExperimentalFoundationApi::class)
  @Composable
  override fun invoke(
    itemScope: LazyGridItemScope,
    index: Int,
  ) {
    val item = items.get(index = index)
    ReorderableItem(
      state = state,
      key = item.id,
      defaultDraggingModifier = with(itemScope) { Modifier.animateItemPlacement() },
      orientationLocked = false,
      content = MemotListMemoListCollectionViewsClosure3x2x1(
        state,
        item,
        selectMode,
        onSelectChange,
        onEditor,
        selectedMemos,
        viewModel
      )
    )
  }
}
