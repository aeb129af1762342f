/*
 * Suspend action that forwards the captured memo set to WidgetMemoManager.deleteMemoSet; the scope
 * argument is not used.
 */
package com.jalvidor.widgettodo.model

import kotlinx.coroutines.CoroutineScope

internal class WidgetMemoViewModelDeleteSetClosure(private val memoSet: MemoSet) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WidgetMemoManager.deleteMemoSet(memoSet)
    }
}
