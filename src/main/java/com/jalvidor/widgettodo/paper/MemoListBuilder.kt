/*
 * Fills a LazyListScope with one row per item of the memo's list note. Row count, keys and content
 * types all come from that same items list. Each row's content is built by MemoItemContent from
 * the shared row height and the builder's callbacks and state.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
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
        val items = memo.listNote.items
        // The current size state is read on each invoke.
        scope.items(
            items.size,
            ItemKeyLookup(MemoViewMemoViewClosure5x2x2x1x1, items),
            ItemContentTypeLookup(NullItemContentType, items),
        ) { MemoItemContent(items, memo, memoClick, state, itemIndex, itemHeight, paper)(this, it) }
    }
}
