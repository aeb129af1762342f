/*
 * Schedules a one-shot exact wake-up alarm that sends a broadcast to DailyTaskReceiver. The
 * receiver starts a foreground service and then calls the scheduler again, so the alarm fires once
 * per day. The time defaults to 3:00, but the hour and minute come from a date saved in
 * preferences when there is one.
 */
package com.jalvidor.widgettodo.tool

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.jalvidor.widgettodo.appearance.getDateFromPreferences
import java.util.Calendar

fun scheduleDailyTask(context: Context) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    val alarmIntent = Intent(context, DailyTaskReceiver::class.java)
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        0,
        alarmIntent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    // Any earlier alarm for this same intent is dropped first, so if exact alarms are not allowed
    // below, none remains.
    alarmManager.cancel(pendingIntent)

    val calendar = Calendar.getInstance().apply {
        timeInMillis = System.currentTimeMillis()
        set(Calendar.HOUR_OF_DAY, 3)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }

    val date = getDateFromPreferences(context)
    if (date != null) {

        val savedCalendar = Calendar.getInstance().apply {
            time = date
        }

        // Only the hour and minute are taken, and the saved day is ignored. For example, a saved
        // 21:30 gives today at 21:30.
        calendar.set(Calendar.HOUR_OF_DAY, savedCalendar.get(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, savedCalendar.get(Calendar.MINUTE))
    }

    // 如果当前时间已经超过今天的设定时间，则设置为第二天的同一时间
    if (calendar.timeInMillis < System.currentTimeMillis()) {
        // For example, at 22:00 with a 21:30 target, the alarm moves to 21:30 tomorrow.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
    }

    // Without permission for exact alarms nothing is set here. Because of the cancel above, the
    // daily cycle then stops.
    if (canScheduleExactAlarms(context)) {
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            pendingIntent
        )
    }
}

fun canScheduleExactAlarms(context: Context): Boolean {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // Before Android 12 (API 31) there is no exact-alarm permission to check, so this returns
    // true.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        alarmManager.canScheduleExactAlarms()
    } else {
        true
    }
}

// 每日更新的闹钟到点：启动前台服务更新便签，并设好下一次的闹钟
class DailyTaskReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.startForegroundService(Intent(context, DailyTaskService::class.java))
        // This call is what makes the alarm repeat, since setExactAndAllowWhileIdle fires only
        // once.
        scheduleDailyTask(context)
    }
}
