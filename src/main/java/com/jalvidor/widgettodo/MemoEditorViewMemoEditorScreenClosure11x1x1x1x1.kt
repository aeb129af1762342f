/*
 * Builds the memo editor's DatePicker from a Context. Tracker memos hide the day field, so only
 * month and year are chosen. The header is hidden after a post. Date changes write back into
 * memoState. For Tracker memos, the habit items are re-dated to consecutive days of the chosen
 * month, and both the habit and list dates are set to its first day. Other memos only take the
 * picked date on listNote.
 */
package com.jalvidor.widgettodo

import android.content.Context
import android.view.View
import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Date

internal class MemoEditorViewMemoEditorScreenClosure11x1x1x1x1(
    private val initialYear: Int,
    private val initialMonth: Int,
    private val initialDay: Int,
    private val memoState: MutableState<MutableState<Memo?>>
) : (Context) -> DatePicker {
    override fun invoke(ctx: Context): DatePicker {
        val datePicker = DatePicker(ctx)
        // Months are zero-based here, as in Calendar. The change listener is attached separately
        // below.
        datePicker.init(initialYear, initialMonth, initialDay, null)
        // The memo type is checked once, when the view is created.
        if (memoState.value.value?.type == MemoType.Tracker) {
            try {
                // 通过资源ID查找day字段
                val dayId = ctx.resources.getIdentifier("day", "id", "android")
                // The view may be missing or of another layout. A null result and any exception
                // both leave the picker as it is.
                val dayView = datePicker.findViewById<View?>(dayId)
                dayView?.visibility = View.GONE
            } catch (e: Exception) {

            }
        }
        // post defers the header change until the picker is attached, and failures there are
        // ignored.
        datePicker.post {
            try {
                hideDatePickerHeader(datePicker)
            } catch (e: Exception) {
            }
        }
        datePicker.setOnDateChangedListener { _, year, monthOfYear, dayOfMonth ->
            memoState.value.value?.run {
                if (type == MemoType.Tracker) {
                    // monthOfYear is zero-based, so +1 converts it for LocalDate. For example,
                    // 2024 with monthOfYear 1 is February, and lengthOfMonth gives 29.
                    val month = LocalDate.of(year, monthOfYear + 1, 1)
                    val dayCount = month.lengthOfMonth()
                    val firstDayOfMonth = month.with(TemporalAdjusters.firstDayOfMonth())
                    // Item i gets the first day plus i days. With 31 items in February 2024,
                    // indexes 0–28 become Feb 1–29, and 29–30 keep their old dates. If habit is
                    // null, it stays null.
                    val newItems = habit?.items?.mapIndexed { index, item ->
                        if (index >= dayCount) {
                            item
                        } else {
                            // Each date is midnight in the system default zone.
                            val newDate = Date.from(firstDayOfMonth.plusDays(index.toLong()).atStartOfDay(ZoneId.systemDefault()).toInstant())
                            item.copy(date = newDate)
                        }
                    } ?: emptyList()
                    memoState.value.value = copy(
                        habit = habit?.copy(
                            date = Date.from(firstDayOfMonth.atStartOfDay(ZoneId.systemDefault()).toInstant()),
                            items = newItems,
                        ),
                        listNote = listNote.copy(
                            date = Date.from(firstDayOfMonth.atStartOfDay(ZoneId.systemDefault()).toInstant())
                        )
                    )
                    return@setOnDateChangedListener
                }

                // getInstance keeps the current time of day; only year, month and day are
                // replaced.
                val newCalendar = Calendar.getInstance().apply {
                    set(year, monthOfYear, dayOfMonth)
                }
                memoState.value.value = copy(
                    listNote = listNote.copy(date = newCalendar.time)
                )
            }
        }
        return datePicker
    }
}
