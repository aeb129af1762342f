/*
 * Sets up process-wide state at app start: it stores the application context in a companion field,
 * initializes the memo manager, loads memos, registers a high-importance notification channel and
 * records app usage. The companion also holds a coroutine scope shared across the app. Top-level
 * Context extensions find the hosting activity and open the "MEMO_PREFERENCE" preferences file.
 */
package com.jalvidor.widgettodo

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences

import androidx.core.app.ComponentActivity

import com.jalvidor.widgettodo.model.WidgetMemoManager
import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

const val BuyDeveloperMilk = "com.jalvidor.buydevelopermilktea"
const val PremiumUserID = "com.widgetnote.premium"

class WidgetMemoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // This is assigned first, so appContext is set before the later calls run; reading the
        // lateinit field before this throws.
        appContext = applicationContext

        WidgetMemoManager.initialize(this)
        WidgetMemoViewModel.loadMemoIfNeeded(applicationContext)
        setupAlarmChannel()

        AppUsageTracker.trackAppUsage(applicationContext)
    }

    fun setupAlarmChannel() {
        val channel = NotificationChannel(
            "widgetmemo_notification_channel_id",
            "桌面便签提醒",
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = "桌面便签事项提醒"
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Registering a channel ID that already exists updates its name and description but does
        // not raise its importance.
        manager.createNotificationChannel(channel)
    }

    companion object {
        lateinit var appContext: Context
            private set

        /**
         * With SupervisorJob, one failed child coroutine does not cancel its siblings or the
         * scope.
         */
        val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}

/**
 * Unwraps ContextWrapper layers recursively and returns null when no activity is found.
 */
fun Context.findActivity(): ComponentActivity? = when (this) {
    is androidx.activity.ComponentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Each call returns a new editor, so changes need apply() or commit() on that same instance.
 */
fun Context.editor(): SharedPreferences.Editor = getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE).edit()
fun Context.preference(): SharedPreferences = getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
