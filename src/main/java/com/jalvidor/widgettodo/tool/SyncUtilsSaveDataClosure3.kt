/*
 * Pushes incoming memos and memo sets into the view model, leaving out any whose ids appear on the
 * order record's deletion lists; memos are updated before sets.
 */
package com.jalvidor.widgettodo.tool

import com.jalvidor.widgettodo.model.SyncData
import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import kotlinx.coroutines.CoroutineScope

class SyncUtilsSaveDataClosure3(private val data: SyncData) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The filter keeps the incoming order, and an empty deletion list passes every memo
        // through.
        val memos = data.memos.filter { it.id !in data.memoOrder.deletedMemoIds }
        val memoSets = data.memoSets.filter { it.id !in data.memoOrder.deletedMemoSetIds }
        WidgetMemoViewModel.updateMemos(memos)
        WidgetMemoViewModel.updateMemoSets(memoSets)
    }
}
