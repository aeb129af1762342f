/*
 * Saves the view model's current memo order by passing every memo id, in list order, to
 * WidgetMemoManager.updateMemoOrder.
 */
package com.jalvidor.widgettodo.model

import kotlinx.coroutines.CoroutineScope

internal class WidgetMemoViewModelReorderClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ordedIds = WidgetMemoViewModel._widgetmemos.map { it.id }
        WidgetMemoManager.updateMemoOrder(ordedIds)
    }
}
