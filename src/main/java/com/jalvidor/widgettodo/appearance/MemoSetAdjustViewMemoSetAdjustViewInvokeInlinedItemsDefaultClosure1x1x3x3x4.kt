/*
 * Renders one list row as a draggable item: the set at the given index is wrapped in a reorderable
 * item keyed by its id, and the supplied composable draws its content.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.model.MemoSet
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState

class MemoSetAdjustViewMemoSetAdjustViewInvokeInlinedItemsDefaultClosure1x1x3x3x4(
    private val items: List<MemoSet>,
    private val state: ReorderableLazyListState,
    private val memoSetForIndex: @Composable (MemoSet) -> Unit
) {

	@Composable
	operator fun invoke(
		scope: LazyItemScope,
		index: Int) {
			val memoset = items[index]
			// Keying by id lets the reorder state follow a set as its position changes.
			scope.ReorderableItem(state, memoset.id) { isDragging: Boolean ->
				// The animated elevation is computed but not applied
				animateDpAsState(
					targetValue = if (isDragging) (16f).dp else (0f).dp,
					label = "reorder"
				)
				memoSetForIndex(memoset)
			}
	}

}
