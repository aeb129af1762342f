/*
 * Renders one editable row of a memo's checklist in Compose and turns edits, key presses and taps
 * into a new Memo passed to onMemoChange. MemoItemRow is built once with the memo and shared UI
 * state, then invoked for each index. The private function classes below are its callbacks. Each
 * editing callback copies the item list, changes the copy and reports a copied memo, so the caller
 * owns the updated state. focusItem holds the focused row's id and decides whether the alarm
 * control shows.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.Memo

import java.text.SimpleDateFormat
import java.util.UUID

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * memo is a snapshot, so every callback built from it works on the list as it was when this row
 * was composed.
 */
internal class MemoItemRow(
    val memo: Memo,
    val listScrollMode: Boolean,
    val color: Color,
    val fontFamily: FontFamily,
    val focusItem: MutableState<UUID?>,
    val onMemoChange: (Memo) -> Unit,
    val focusManager: FocusManager,
    val maxCountDialog: MutableState<Boolean>,
    val coroutineScope: CoroutineScope,
    val keyboardManager: SoftwareKeyboardController?,
    val onAlarmClick: (UUID) -> Unit
) {

    @Composable
    operator fun invoke(i: Int) {
        val item = memo.listNote.items.get(i)
        // Without scrolling, the text shrinks once the list holds more than 10 items
        val baseSize =
            if (!listScrollMode) 18.0 * (10.0 / max(memo.listNote.items.size, 10)) else 18.0
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight with fill set to false lets the field take the spare width while leaving room
            // for the alarm control after it.
            val insideRow =
                Modifier.weight(1.0f, false).fillMaxWidth().onFocusChanged(FocusItemOnFocus(focusItem, item))
                    .onKeyEvent(
                        BackspaceRemoveItem(item, memo, i, onMemoChange, focusManager),
                    )
            BasicTextField(
                item.things,
                ItemBasicTextFieldOnValueChange(memo, i, onMemoChange),
                insideRow,
                textStyle = TextStyle(
                    color = color,
                    fontSize = baseSize.sp,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Left,
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = ItemOnNext(
                        i,
                        memo,
                        maxCountDialog,
                        onMemoChange,
                        coroutineScope,
                        focusManager,
                    ),
                ),
                singleLine = true,
            )
            // Only the focused row, or a row that already has an alarm time, shows the alarm area;
            // other rows stay text-only.
            if (focusItem.value == item.id || item.alarmTime != null) {
                Spacer(Modifier.width(4.dp))
                if (item.alarmTime != null) {
                    item.alarmTime?.let {
                        val modifier =
                            Modifier.clickable(
                                onClick = AlarmTextOnClick(keyboardManager, onAlarmClick, item),
                            )
                        // The pattern puts month/day on one line and hour:minute on the next,
                        // which maxLines = 2 allows.
                        Text(
                            SimpleDateFormat("MM/dd\nHH:mm").format(it),
                            modifier,
                            fontSize = 8.sp,
                            maxLines = 2,
                        )
                    }
                } else {
                    // With no alarm set, an icon is shown instead, and tapping it takes the same
                    // path as tapping the time text.
                    Image(
                        painterResource(R.drawable.alarm),
                        null,
                        Modifier.size(16.dp).clickable(
                            onClick = ItemClickable(keyboardManager, onAlarmClick, item),
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Handles Next for the row at index: inner rows only move focus, while the last row may grow the
 * list.
 */
private class ItemOnNext(
    val index: Int,
    val memo: Memo,
    val maxCountDialog: MutableState<Boolean>,
    val onMemoChange: (Memo) -> Unit,
    val coroutineScope: CoroutineScope,
    val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        // On the last row a new item is appended (at most 20) and focused once it exists
        if (index == memo.listNote.items.size - 1) {
            // At the limit only the caller's dialog flag is raised and the list is left unchanged,
            // so with 20 items, Next on the last row just opens the dialog.
            if (memo.listNote.items.size >= 20) {
                maxCountDialog.value = true
                return
            }
            val newItems = memo.listNote.items.toMutableList()
            newItems.add(ListItem())
            onMemoChange(
                memo.copy(listNote = memo.listNote.copy(items = newItems)),
            )
            // The short pause gives recomposition a chance to add the new field before focus moves
            // on, so focus can land on it.
            coroutineScope.launch {
                delay(100L)
                focusManager.moveFocus(FocusDirection.Next)
            }
            return
        }
        focusManager.moveFocus(FocusDirection.Next)
    }
}

/**
 * Puts the new text into a copy of the item at index; the other items and the rest of the memo are
 * copied unchanged.
 */
private class ItemBasicTextFieldOnValueChange(
    val memo: Memo,
    val index: Int,
    val onMemoChange: (Memo) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        val newItems = memo.listNote.items.toMutableList()
        newItems.set(index, newItems.get(index).copy(things = it))
        onMemoChange(
            memo.copy(listNote = memo.listNote.copy(items = newItems)),
        )
    }
}

/**
 * Hides the soft keyboard, when there is a controller, before passing the item's id to
 * onAlarmClick.
 */
private class AlarmTextOnClick(
    val keyboardManager: SoftwareKeyboardController?,
    val onAlarmClick: (UUID) -> Unit,
    val currentItem: ListItem
) : () -> Unit {

    override fun invoke() {
        keyboardManager?.hide()
        onAlarmClick(currentItem.id)
    }
}

/**
 * Follows the same steps as AlarmTextOnClick, but serves the alarm icon shown when no time is set.
 */
private class ItemClickable(
    val keyboardManager: SoftwareKeyboardController?,
    val onAlarmClick: (UUID) -> Unit,
    val currentItem: ListItem
) : () -> Unit {

    override fun invoke() {
        keyboardManager?.hide()
        onAlarmClick(currentItem.id)
    }
}
