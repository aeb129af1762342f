/*
 * Suspend action that forwards the captured memo to WidgetMemoManager.deleteMemo; the scope
 * argument is not used.
 */
package com.jalvidor.widgettodo.model

import kotlinx.coroutines.CoroutineScope

internal class WidgetMemoViewModelDeleteClosure(private val memo: Memo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WidgetMemoManager.deleteMemo(memo)
    }
}
