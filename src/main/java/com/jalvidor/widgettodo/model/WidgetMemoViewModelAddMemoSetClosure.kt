/*
 * Captures a MemoSet in a suspend action whose invocation forwards it to
 * WidgetMemoManager.addMemoSet, ignoring the scope.
 */
package com.jalvidor.widgettodo.model

import kotlinx.coroutines.CoroutineScope

internal class WidgetMemoViewModelAddMemoSetClosure(private val set: MemoSet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WidgetMemoManager.addMemoSet(set)
    }
}
