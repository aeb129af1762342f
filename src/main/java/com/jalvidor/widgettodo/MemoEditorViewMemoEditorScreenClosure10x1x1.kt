/*
 * Handles the result of the list-item time picker. It hides the picker sheet, then writes the
 * chosen time, or null on cancel, into alarmTime of the list item whose id is held in alarmItem.
 * On confirm with a time it also calls setReminderAlarm. The memo is replaced with copies rather
 * than changed in place, so the outer state receives a new value. alarmItem is read on both paths
 * before it is cleared.
 */
package com.jalvidor.widgettodo

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MemoEditorViewMemoEditorScreenClosure10x1x1(
    private val coroutineScope: CoroutineScope,
    private val alarmItem: MutableState<UUID?>,
    private val listTimePickerState: ModalBottomSheetState,
    private val memoState: MutableState<MutableState<Memo?>>,
    private val context: Context
) : (Boolean, Date?) -> Unit {
    override fun invoke(confirmed: Boolean, scheduledTime: Date?) {
        // The hide runs in a launched coroutine, so the memo edits below do not wait for the sheet
        // to finish hiding.
        coroutineScope.launch { listTimePickerState.hide() }
        if (!confirmed) {
            memoState.value.value?.run {
                // indexOfFirst gives -1 when no item matches, for example when alarmItem is null
                // or the item is gone; the memo is then left as it is.
                val itemIndex = listNote.items.indexOfFirst { it.id == alarmItem.value }
                if (itemIndex != -1) {
                    val newItems = listNote.items.toMutableList()
                    newItems[itemIndex] = newItems[itemIndex].copy(alarmTime = null)
                    memoState.value.value = copy(
                        listNote = listNote.copy(items = newItems)
                    )
                }
            }
            alarmItem.value = null
            return
        }

        memoState.value.value?.run {
            val itemIndex = listNote.items.indexOfFirst { it.id == alarmItem.value }
            if (itemIndex != -1) {
                val newItems = listNote.items.toMutableList()
                newItems[itemIndex] = newItems[itemIndex].copy(alarmTime = scheduledTime)
                memoState.value.value = copy(
                    listNote = listNote.copy(items = newItems)
                )
            }
            // The alarm is set only when both the time and alarmItem are non-null. Here id is the
            // memo's id, taken from the run receiver.
            scheduledTime?.let { time ->
                alarmItem.value?.let { setReminderAlarm(context, id, it, time) }
            }
        }
        // This reset comes after setReminderAlarm, because that call reads alarmItem.
        alarmItem.value = null
    }
}
