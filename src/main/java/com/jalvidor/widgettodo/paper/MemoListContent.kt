/*
 * Shows a memo's items inside a full-size box and passes the shared size state to a callback run
 * on each global positioning pass. When reordering is allowed and that state holds a positive
 * height, a LazyColumn built by MemoListBuilder supports drag reordering after a long press.
 * Otherwise the fixed column from fixColumn is drawn.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density

import com.jalvidor.widgettodo.model.Memo

import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.reorderable

/**
 * canReorder chooses between the reorderable list and the fixed column, while listScrollMode only
 * reaches fixColumn.
 */
internal class MemoListContent(
    private val size: MutableState<Size>,
    private val canReorder: Boolean,
    private val reorderState: ReorderableLazyListState,
    private val listScrollMode: Boolean,
    private val memo: Memo,
    private val memoClick: (groupIndex: Int) -> Unit,
    private val itemIndex: @Composable (index: Int) -> Unit,
    private val paper: PaperStyle,
    private val density: Density,
) {
    @Composable
    operator fun invoke() {
        var modifier: Modifier = Modifier.fillMaxSize()
        // Keyed on the size state, so the positioning callback stays the same object across
        // recompositions.
        val onPositioned = remember(size) { MemoViewMemoViewClosure5x2x1x1(size) }
        modifier = modifier.onGloballyPositioned(onPositioned)

        Box(modifier, contentAlignment = Alignment.TopStart) {
            // Built on every composition, even when the reorderable list is drawn, so both
            // fallback branches share one instance.
            val fixColumn = fixColumn(
                listScrollMode,
                memo,
                memoClick,
                itemIndex,
                paper
            )

            // Without reordering, the fixed column is used whatever height has been recorded.
            if (canReorder) {
                // the reorderable list is only shown once the container has been measured
                if (size.value.height > 0) {
                    // Scroll position comes from reorderState.listState, and reorderState also
                    // receives the long-press drag gestures.
                    LazyColumn(
                        Modifier.fillMaxSize().reorderable(reorderState).detectReorderAfterLongPress(reorderState),
                        reorderState.listState,
                        content = MemoListBuilder(
                            size,
                            memo,
                            density,
                            memoClick,
                            reorderState,
                            itemIndex,
                            paper,
                        ),
                    )
                } else {
                    // While the height is still zero, the fixed column is drawn so the box is not
                    // left empty.
                    fixColumn()
                }
            } else {
                fixColumn()
            }
        }
    }
}
