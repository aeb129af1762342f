/*
 * A WorkManager worker that, on each run, picks the memos whose auto-update is enabled and whose
 * reminder days include today. For each one it builds a new memo with memoWithStyleAndData,
 * updates its image and stores it through WidgetMemoViewModel. When deleteOldData is false, it
 * also keeps a copy of the previous memo with auto-update turned off. If any memo was due and at
 * least one widget exists, it writes a fresh random value into one widget's Glance state and
 * refreshes all MemoWidget instances on the main dispatcher.
 */
package com.jalvidor.widgettodo.tool

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalvidor.widgettodo.MemoWidget
import com.jalvidor.widgettodo.MemoWidgetGlanceWidgetReceiver
import com.jalvidor.widgettodo.WidgetMemoApplication
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.updateImage
import com.jalvidor.widgettodo.paper.widgetMemoUpdateNameKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.UUID

class WeeklyTaskWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        Log.d("scheduleWeeklyTask","WeeklyTaskWorker")
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the check below subtracts
        // 1 to compare against zero-based days; Monday (2) matches a reminderDay entry of 1.
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val dueMemos = mutableListOf<Memo>()
        WidgetMemoViewModel.widgetmemos.forEach {
            // Comparing with == true selects only memos whose flag is exactly true.
            if (it.autoUpdate.enabled == true) {
                if (it.autoUpdate.reminderDay.contains(dayOfWeek - 1) == true) {
                    dueMemos.add(it)
                }
            }
        }
        dueMemos.forEach {
            Log.d("scheduleWeeklyTask","forEach")
            // Each memo has its own try, so a failure is logged and the loop goes on with the
            // remaining memos.
            try {
                val newMemo = it.memoWithStyleAndData()
                newMemo.updateImage(applicationContext)
                WidgetMemoViewModel.updateMemo(newMemo)
                if (it.autoUpdate.deleteOldData == false) {
                    // The kept copy gets a fresh id and auto-update disabled, so later runs never
                    // pick it up again; the original memo's id is passed alongside it.
                    val newId = UUID.randomUUID()
                    WidgetMemoViewModel.addMemo(
                        it.copy(
                            id = newId,
                            autoUpdate = it.autoUpdate.copy(enabled = false),
                        ), it.id
                    )
                }
            }catch (e:Exception){
                Log.d("scheduleWeeklyTask","Error: $e")
            }
        }
        if (dueMemos.isNotEmpty()) {
            val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
            val ids =
                appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        applicationContext,
                        MemoWidgetGlanceWidgetReceiver::class.java
                    )
                )
            if (ids.isNotEmpty()) {
                val job = Job()
                Log.d("scheduleWeeklyTask","job")
                val scope = CoroutineScope(Dispatchers.Main + job)
                val manager = GlanceAppWidgetManager(WidgetMemoApplication.appContext)
                // Only the last widget id gets its state changed; the random value under
                // widgetMemoUpdateNameKey alters that state before updateAll redraws every
                // MemoWidget.
                val appWidgetId = ids.last()
                val glanceId = manager.getGlanceIdBy(appWidgetId)
                scope.launch {
                    Log.d("scheduleWeeklyTask","launch")
                    try {
                        updateAppWidgetState(
                            applicationContext,
                            glanceId
                        ) { prefs ->
                            prefs[widgetMemoUpdateNameKey] = UUID.randomUUID().toString()
                        }
                        MemoWidget().updateAll(applicationContext)
                    } finally {
                        // Cancelling the job in finally ends the scope whether the update
                        // completes or throws.
                        job.cancel()
                    }
                }
            }
        }

        Log.d("scheduleWeeklyTask","Result.success")
        // The launched coroutine is not awaited, so the widget refresh can finish after the worker
        // has already reported success, which it does even when memos failed.
        return Result.success()

    }
}
