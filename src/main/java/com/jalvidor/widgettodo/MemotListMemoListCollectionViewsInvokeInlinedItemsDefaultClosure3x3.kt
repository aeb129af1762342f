/*
 * Adapts a per-memo span lambda to an index-based one by reading items[index] and passing that
 * memo to it.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.jalvidor.widgettodo.model.Memo

class MemotListMemoListCollectionViewsInvokeInlinedItemsDefaultClosure3x3(
  private val span: (LazyGridItemSpanScope.(Memo) -> GridItemSpan),
  private val items: List<Memo>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
  override fun invoke(
    spanScope: LazyGridItemSpanScope,
    index: Int,
  ): GridItemSpan {
    // Calling span on spanScope lets the lambda read scope values such as maxLineSpan when it
    // picks a span.
    return spanScope.span(items.get(index = index))
  }
}
