/*
 * Takes a from and to index pair and does nothing with either.
 */
package com.jalvidor.widgettodo

internal object MemotListMemoListCollectionViewsStateClosure3 : (Int, Int) -> Unit {
  override fun invoke(
    from: Int,
    to: Int,
  ) {
    // 不处理排序变化
  }
}
