/*
 * Runs as the coroutine block launched by updateMemoSet: finds the set by id, stamps updateAt with
 * now, replaces the list entry, then persists it.
 */
package com.jalvidor.widgettodo.model

import kotlinx.coroutines.CoroutineScope
import java.util.Date

// 刷新内存列表中对应备忘集的日期并持久化
internal class WidgetMemoViewModelUpdateMemoSetClosure(
    private val memoSet: MemoSet
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val index = WidgetMemoViewModel._widgetmemoSets.indexOfFirst { it.id == memoSet.id }
        // A set whose id is no longer in the list is neither updated nor persisted.
        if (index != -1) {
            val newSet = memoSet.copy(updateAt = Date())
            WidgetMemoViewModel._widgetmemoSets[index] = newSet
            WidgetMemoManager.updateMemoSet(newSet)
        }
    }
}
