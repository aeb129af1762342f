/*
 * Shows memos in a fixed-column grid that can be reordered by dragging, with column count and
 * spacing worked out from the screen width. A local copy of the memo list is kept in sync with
 * showMemos and supplies the memos for each drag move, which are passed to viewModel.reorder. Cell
 * keys and contents come from showMemos, together with the selection state and callbacks.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyGridState
import java.util.UUID
import kotlin.math.max

@Composable
fun MemoListCollectionViews(
    viewModel: WidgetMemoViewModel,
    showMemos: List<Memo>,
    selectMode: Boolean = false,
    selectedMemos: List<UUID> = mutableListOf(),
    bottomSpace: Float = 10f,
    onSelectChange: (UUID) -> Unit = {},
    onEditor: (Memo) -> Unit,

    ) {
    // Each column takes 180dp of width, with a minimum of two: 400dp gives 400/180 = 2 columns,
    // and 800dp gives 4.
    val configuration = LocalConfiguration.current
    val columns = max(2, configuration.screenWidthDp / 180)
    val widthDp = configuration.screenWidthDp
    val itemWidth = 170
    // This copy is held across recompositions, and the LaunchedEffect below replaces it whenever
    // showMemos changes, so onMove indexes the latest list.
    var memos by remember { mutableStateOf(showMemos) }

    LaunchedEffect(showMemos) {
        memos = showMemos
    }

    val reorderableState =
        rememberReorderableLazyGridState(onMove = { from, to ->

            if (from.index < memos.size && to.index < memos.size) {
                // Indices outside memos are ignored, so a drag index past the end of a shorter
                // list does nothing.
                val fromUUID = memos[from.index]
                val toUUID = memos[to.index]
                viewModel.reorder(fromUUID, toUUID)
            }

        },
            canDragOver = MemotListMemoListCollectionViewsStateClosure2,
            onDragEnd = MemotListMemoListCollectionViewsStateClosure3
        )

    // 窄屏时不让边距变成负数
    val gridMargin = ((widthDp - itemWidth * columns) / (columns + 1)).coerceAtLeast(0)


    // Worked example: at 400dp there are 2 columns and the margin is (400-340)/3 = 20, so
    // 20+170+20+170+20 fills the width exactly.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        state = reorderableState.gridState,
        modifier = Modifier
            .reorderable(reorderableState),
        //边距与间隔相同，这种处理 可以让 宽屏设备 正确居中显示 item
        contentPadding = PaddingValues(
            start = gridMargin.dp, top = 10.dp, end = gridMargin.dp, bottom = bottomSpace.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(gridMargin.dp),
        verticalArrangement = Arrangement.spacedBy(gridMargin.dp),
    ) {
        // The item count, keys and contents are all taken from showMemos rather than the local
        // memos copy.
        items(
            showMemos.size,
            MemotListMemoListCollectionViewsInvokeInlinedItemsDefaultClosure3x2({ it.id }, showMemos),
            null,
            MemotListMemoListCollectionViewsInvokeInlinedItemsDefaultClosure3x4(
                MemotListMemoListCollectionViewsInvokeInlinedItemsDefaultClosure3x1,
                showMemos
            )
        ) {
            // Cell content is built from the drag state, selection inputs and callbacks, then
            // invoked with the item scope and index.
            MemotListMemoListCollectionViewsInvokeInlinedItemsDefaultClosure3x5(
                showMemos,
                reorderableState,
                selectMode,
                onSelectChange,
                onEditor,
                selectedMemos,
                viewModel
            )(this, it)
        }
    }
}
