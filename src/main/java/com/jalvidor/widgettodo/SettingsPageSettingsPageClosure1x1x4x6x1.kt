/*
 * Suspend callback that refreshes every placed MemoWidget instance using the captured context.
 */
package com.jalvidor.widgettodo

import android.content.Context

import androidx.glance.appwidget.updateAll

import kotlinx.coroutines.CoroutineScope

internal class SettingsPageSettingsPageClosure1x1x4x6x1(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The coroutine scope argument goes unused.
        MemoWidget().updateAll(context)
    }
}
