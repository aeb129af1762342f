/*
 * Adapts a per-memo key function to index form by looking up items[index] and applying key to it.
 */
package com.jalvidor.widgettodo

import com.jalvidor.widgettodo.model.Memo

class MemotListMemoListCollectionViewsInvokeInlinedItemsDefaultClosure3x2(
  private val key: (item: Memo) -> Any,
  private val items: List<Memo>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any {
    return key(items.get(index = index))
  }
}
