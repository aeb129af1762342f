package com.jalvidor.widgettodo.paper

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.model.Memo
import org.burnoutcrew.reorderable.ReorderableLazyListState
import kotlin.math.max

internal class MemoListBuilder(
    private val size: MutableState<Size>,
    private val memo: Memo,
    private val density: Density,
    private val memoClick: (Int) -> Unit,
    private val state: ReorderableLazyListState,
    private val itemIndex: @Composable (index: Int) -> Unit,
    private val paper: PaperStyle,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Each row gets an equal share of the available height, in dp.
        val itemHeight =
            size.value.height / max(memo.listNote.items.size, 1) / density.density
        scope.items(memo.listNote.items, key = MemoItemKey) { item ->
            val index = memo.listNote.items.indexOf(item)
            val cornerRadius = when (index) {
                0 -> 6.dp
                else -> 0.dp
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(itemHeight.dp)
                    .background(
                        paper.background.memo,
                        RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
                    )
                    .clickable {
                        memoClick(index)
                    }
            ) {
                itemIndex(index)
            }
        }
    }
}
