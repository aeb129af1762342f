/*
 * Writes a picked hour and minute into a shared Calendar, then publishes the resulting Date to the
 * Compose state.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.runtime.MutableState
import java.util.Calendar
import java.util.Date

internal class AlarmTimePickerAlarmTimePickerClosure1x1x3x2x2(
    private val calendar: Calendar,
    private val selectedTime: MutableState<Date?>,
) : (Int, Int) -> Unit {
    override fun invoke(hourOfDay: Int, minute: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        // Seconds are set to zero, while milliseconds keep their current value.
        calendar.set(Calendar.SECOND, 0)
        selectedTime.value = calendar.time
    }
}
