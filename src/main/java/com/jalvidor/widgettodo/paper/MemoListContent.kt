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

internal class MemoListContent(
    private val size: MutableState<Size>,
    private val canReorder: Boolean,
    private val state: ReorderableLazyListState,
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
        val state = size
        val value = remember(state) { MemoViewMemoViewClosure5x2x1x1(state) }
        modifier = modifier.onGloballyPositioned(value)

        val canReorder = this.canReorder
        val state2 = size
        val reorderState = this.state
        Box(modifier, contentAlignment = Alignment.TopStart) {
            val fixColumn = fixColumn(
                listScrollMode,
                memo,
                memoClick,
                itemIndex,
                paper
            )

            if (canReorder) {
                // the reorderable list is only shown once the container has been measured
                if (state2.value.height > 0) {
                    LazyColumn(
                        Modifier.fillMaxSize().reorderable(reorderState).detectReorderAfterLongPress(reorderState),
                        reorderState.listState,
                        content = MemoListBuilder(
                            state2,
                            memo,
                            density,
                            memoClick,
                            reorderState,
                            itemIndex,
                            paper,
                        ),
                    )
                } else {
                    fixColumn()
                }
            } else {
                fixColumn()
            }
        }
    }
}
