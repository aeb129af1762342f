/*
 * Schedules WeeklyTaskWorker to run daily, first at the next 07:00 local time, by computing the
 * delay and enqueuing a uniquely named periodic request.
 */
package com.jalvidor.widgettodo.tool

import android.content.Context
import android.util.Log

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import java.util.Calendar
import java.util.concurrent.TimeUnit

fun scheduleWeeklyTask(context: Context) {
    val workManager = WorkManager.getInstance(context)
    Log.d("scheduleWeeklyTask", "scheduleWeeklyTask Start")

    workManager.cancelUniqueWork("DailyTask")

    // Today at 07:00:00; milliseconds keep their current value.
    var calendar = Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY, 7)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)

    val now = Calendar.getInstance()
    // Once 07:00 has passed, target tomorrow: at 09:30 the delay is about 21.5 hours.
    if (now.after(calendar)) {
        calendar.add(Calendar.DAY_OF_MONTH, 1)
    }

    val initialDelay = calendar.timeInMillis - now.timeInMillis

    val dailyWork = PeriodicWorkRequestBuilder<WeeklyTaskWorker>(1, TimeUnit.DAYS)
        .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
        .build()

    // REPLACE discards pending work under this name, so repeated calls leave one schedule.
    workManager.enqueueUniquePeriodicWork(
        "DailyTask3",
        ExistingPeriodicWorkPolicy.REPLACE,
        dailyWork
    )
}
