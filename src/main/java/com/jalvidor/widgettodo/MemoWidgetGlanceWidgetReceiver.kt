/*
 * Connects Android widget broadcasts to the Glance MemoWidget by requesting a memo load before the
 * base receiver handles each broadcast, then storing the receiving context in a companion
 * property.
 */
package com.jalvidor.widgettodo

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.jalvidor.widgettodo.model.WidgetMemoViewModel

class MemoWidgetGlanceWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = MemoWidget()

    override fun onReceive(context: Context, intent: Intent) {
        // Runs before super, which can dispatch to onUpdate, where the load is requested again.
        WidgetMemoViewModel.loadMemoIfNeeded(context)
        super.onReceive(context, intent)
        appContext = context  // Assign the context to the global context property
    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        WidgetMemoViewModel.loadMemoIfNeeded(context)
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        /**
         * Unset until the first broadcast arrives, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
    }
}
