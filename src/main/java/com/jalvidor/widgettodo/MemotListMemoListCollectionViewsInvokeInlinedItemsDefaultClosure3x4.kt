/*
 * Adapts a per-memo content type function to index form; the result is contentType(items[index]),
 * which may be null.
 */
package com.jalvidor.widgettodo

import com.jalvidor.widgettodo.model.Memo

class MemotListMemoListCollectionViewsInvokeInlinedItemsDefaultClosure3x4(
  private val contentType: (item: Memo) -> Any?,
  private val items: List<Memo>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    return contentType(items.get(index = index))
  }
}
