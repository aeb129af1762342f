/*
 * Maps every memo to null, ignoring the memo it is given.
 */
package com.jalvidor.widgettodo

import com.jalvidor.widgettodo.model.Memo

object MemotListMemoListCollectionViewsInvokeInlinedItemsDefaultClosure3x1 : (Memo) -> Any? {
  override fun invoke(item: Memo): Any? {
    return null
  }
}
