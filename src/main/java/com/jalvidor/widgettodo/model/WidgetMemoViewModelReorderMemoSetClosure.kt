/*
 * Persists a set move through WidgetMemoManager.reorderMemoSet, then moves the same set within the
 * view model's list.
 */
package com.jalvidor.widgettodo.model

import kotlinx.coroutines.CoroutineScope

internal class WidgetMemoViewModelReorderMemoSetClosure(
    private val fromSet: MemoSet,
    private val toSet: MemoSet,
    private val fromIndex: Int,
    private val toIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WidgetMemoManager.reorderMemoSet(fromSet, toSet)
        // toIndex applies to the list after removal; moving index 0 to 2 in [A, B, C] gives [B, C,
        // A].
        val removeSet = WidgetMemoViewModel._widgetmemoSets.removeAt(fromIndex)
        WidgetMemoViewModel._widgetmemoSets.add(toIndex, removeSet)
    }
}
