/*
 * Runs as a foreground service that, each time it is started, refreshes the memos whose
 * auto-update is enabled for today's weekday, then redraws the Glance widgets and stops itself.
 * onCreate creates the notification channel and enters the foreground before any work.
 * onStartCommand then runs performDailyTask on the main thread. Memos are read and written through
 * WidgetMemoViewModel's shared list. Every path through performDailyTask ends in stopSelf, either
 * directly or from the finally block of the widget-refresh coroutine.
 */
package com.jalvidor.widgettodo.tool

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll

import com.jalvidor.widgettodo.MemoWidget
import com.jalvidor.widgettodo.MemoWidgetGlanceWidgetReceiver
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.WidgetMemoApplication
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.areDatesInSameMonth
import com.jalvidor.widgettodo.model.updateImage
import com.jalvidor.widgettodo.paper.widgetMemoUpdateNameKey

import java.util.Calendar
import java.util.Date
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DailyTaskService : Service() {

    companion object {
        const val CHANNEL_ID = "DailyTaskServiceChannel"
        const val NOTIFICATION_ID = 1
    }

    override fun onCreate() {
        super.onCreate()
        // The channel is created before the notification is posted under CHANNEL_ID. Creating a
        // channel whose id already exists does not add a duplicate, so repeating this on every
        // onCreate is harmless.
        createNotificationChannel()
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("桌面便签")
            .setContentText("自动更新数据")
            .setSmallIcon(R.drawable.noti_icon)
            .build()
        // From Q onward, the three-argument overload declares the data-sync foreground type.
        // Earlier versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        performDailyTask()
        // If the system kills the service, it is not recreated until something starts it again, so
        // an interrupted run is not retried.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun performDailyTask() {
        Log.d("scheduleWeeklyTask", "WeeklyTaskWorker")

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the minus one maps it to 0..6.
        // For example, Monday (2) matches reminderDay entries of 1.
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val context = WidgetMemoApplication.appContext
        val dueMemos =
            WidgetMemoViewModel.widgetmemos.filter { it.autoUpdate.enabled && it.autoUpdate.reminderDay.contains(dayOfWeek - 1) }

        dueMemos.forEach {
            Log.d("scheduleWeeklyTask", "forEach")
            try {
                // Tracker memos whose habit date lies in the current month are left untouched. A
                // habit dated last month gets refreshed, and so does a tracker with no habit or no
                // date.
                if (it.type == MemoType.Tracker && (it.habit != null && it.habit!!.date != null && areDatesInSameMonth(
                        Date(),
                        it.habit!!.date!!
                    ))
                ) {
                    //同一个月，跳过
                } else {
                    val memo = it.memoWithStyleAndData(true)
                    updateImage(memo, context)

                    WidgetMemoViewModel.updateMemo(memo)

                    // When old data is kept, the pre-refresh memo is re-added under a new random
                    // id with auto-update switched off, so that copy is never refreshed again. It
                    // is linked to the original through it.id.
                    if (!it.autoUpdate.deleteOldData) {
                        val memoOld = it.copy(
                            id = UUID.randomUUID(),
                            autoUpdate = it.autoUpdate.copy(enabled = false)
                        )
                        WidgetMemoViewModel.addMemo(memoOld, it.id)
                    }
                }
            } catch (e: Exception) {
                // A failure on one memo is only logged, and the loop moves on to the next memo.
                Log.d("scheduleWeeklyTask", "Error: $e")
            }
        }

        // Widgets are redrawn only when at least one memo was due.
        if (dueMemos.isNotEmpty()) {
            val manager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, MemoWidgetGlanceWidgetReceiver::class.java)
            val appWidgetIds = manager.getAppWidgetIds(componentName)
            if (appWidgetIds.isNotEmpty()) {
                val job = Job()
                Log.d("scheduleWeeklyTask", "job")
                val coroutineScope = CoroutineScope(Dispatchers.Main + job)
                // Only the last widget id gets its state written. The random value guarantees the
                // stored state changes, and updateAll then redraws every MemoWidget instance.
                val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetIds.last())

                coroutineScope.launch {
                    Log.d("scheduleWeeklyTask", "launch")
                    try {
                        updateAppWidgetState(context, glanceId) {
                            it[widgetMemoUpdateNameKey] = UUID.randomUUID().toString()
                        }
                        MemoWidget().updateAll(context)
                    } finally {
                        job.cancel()
                        stopSelf()
                    }
                }

                // This log runs before the coroutine finishes, because launch returns immediately.
                Log.d("scheduleWeeklyTask", "Result.success")
            } else {
                Log.d("scheduleWeeklyTask", "Result.success")
                stopSelf()
            }
        } else {
            Log.d("scheduleWeeklyTask", "Result.success")
            stopSelf()
        }
    }

    private fun createNotificationChannel() {
        val serviceChannel = NotificationChannel(
            CHANNEL_ID,
            "桌面便签自动更新数据",
            NotificationManager.IMPORTANCE_DEFAULT 
        )
        val manager = getSystemService(NotificationManager::class.java)
        manager!!.createNotificationChannel(serviceChannel)
    }
}
