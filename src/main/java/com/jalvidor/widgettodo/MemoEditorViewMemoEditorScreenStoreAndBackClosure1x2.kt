/*
 * Suspending action that writes a new random key into one widget's Glance state, then redraws
 * every MemoWidget instance.
 */
package com.jalvidor.widgettodo

import android.content.Context

import androidx.glance.GlanceId
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll

import com.jalvidor.widgettodo.paper.widgetMemoUpdateNameKey

import java.util.UUID

import kotlinx.coroutines.CoroutineScope

class MemoEditorViewMemoEditorScreenStoreAndBackClosure1x2(
    private val context: Context,
    private val glanceID: GlanceId,
) : suspend (CoroutineScope) -> Unit {
    // Stores a fresh update key in the widget state, then redraws all memo widgets
    override suspend fun invoke(scope: CoroutineScope) {
        updateAppWidgetState(context, glanceID) { pref ->
            val updateName = "${UUID.randomUUID()}"
            pref[widgetMemoUpdateNameKey] = updateName
        }
        // Runs after the state write returns, so the redraw sees the new key.
        MemoWidget().updateAll(context)
    }
}
