/*
 * Builds a SyncData snapshot from the view model's in-memory memos and memo sets together with the
 * memo manager's current order.
 */
package com.jalvidor.widgettodo.tool

import com.jalvidor.widgettodo.model.SyncData
import com.jalvidor.widgettodo.model.WidgetMemoManager
import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import kotlinx.coroutines.CoroutineScope

class SyncUtilsLoadLocalDataClosure2 : suspend (CoroutineScope) -> SyncData {
    override suspend fun invoke(scope: CoroutineScope): SyncData {
        // Both lists are copied with toList, but the order object is passed by reference.
        return SyncData(
            memos = WidgetMemoViewModel.widgetmemos.toList(),
            memoSets = WidgetMemoViewModel.widgetmemoSets.toList(),
            memoOrder = WidgetMemoManager.currentOrder,
        )
    }
}
