/*
 * Writes a picked year, month and day into a shared Calendar, then publishes the resulting Date to
 * the Compose state.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.runtime.MutableState
import java.util.Calendar
import java.util.Date

internal class AlarmTimePickerAlarmTimePickerClosure1x1x3x1x2(
    private val currentDate: Calendar,
    private val selectedTime: MutableState<Date?>,
) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, dayOfMonth: Int) {
        // Calendar months are zero-based, and the time-of-day fields keep their current values.
        currentDate.set(year, month, dayOfMonth)
        selectedTime.value = currentDate.time
    }
}
