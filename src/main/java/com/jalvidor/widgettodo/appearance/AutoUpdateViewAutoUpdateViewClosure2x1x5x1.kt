/*
 * Applies a picked hour and minute to a shared calendar, publishes the result as Compose state,
 * saves it and then reschedules the daily task.
 */
package com.jalvidor.widgettodo.appearance

import android.content.Context

import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.tool.scheduleDailyTask

import java.util.Calendar
import java.util.Date

internal class AutoUpdateViewAutoUpdateViewClosure2x1x5x1(
    private val calendar: Calendar,
    private val context: Context,
    private val updateTime: MutableState<Date>
) : (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        // Other calendar fields, such as date and seconds, keep their earlier values.
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        updateTime.value = calendar.time
        saveDateToPreferences(context, date = updateTime.value)
        scheduleDailyTask(context)
    }
}
