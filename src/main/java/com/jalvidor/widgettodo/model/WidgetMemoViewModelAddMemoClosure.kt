/*
 * Wraps a memo and a nullable beforeMemo id in a suspend action that passes both to
 * WidgetMemoManager.addMemo.
 */
package com.jalvidor.widgettodo.model

import java.util.UUID

import kotlinx.coroutines.CoroutineScope

internal class WidgetMemoViewModelAddMemoClosure(private val memo: Memo, private val beforeMemo: UUID?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WidgetMemoManager.addMemo(memo, beforeMemo)
    }
}
