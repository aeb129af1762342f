/*
 * Accepts any pair of item positions, returning true whatever the from and to positions are.
 */
package com.jalvidor.widgettodo

import org.burnoutcrew.reorderable.ItemPosition

internal object MemotListMemoListCollectionViewsStateClosure2 : (ItemPosition, ItemPosition) -> Boolean {
  override fun invoke(
    from: ItemPosition,
    to: ItemPosition,
  ): Boolean {
    return true
  }
}
