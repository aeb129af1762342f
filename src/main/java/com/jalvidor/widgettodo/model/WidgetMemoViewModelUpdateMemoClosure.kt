/*
 * Suspend action that forwards the captured updated memo to WidgetMemoManager.updateMemo, leaving
 * the scope argument unused.
 */
package com.jalvidor.widgettodo.model

import kotlinx.coroutines.CoroutineScope

internal class WidgetMemoViewModelUpdateMemoClosure(private val updatedMemo: Memo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WidgetMemoManager.updateMemo(updatedMemo)
    }
}
