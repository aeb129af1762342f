/*
 * Renders a memo as a fixed 340 by 320 dp card whose list rows are single-line text fields with
 * checkboxes, drawn by a paper style picked from the memo's style ID. The view keeps no copy of
 * the memo: every edit, append, removal or checkbox toggle builds a new Memo with copy and hands
 * it to onMemoChange, so changes appear only once the caller passes the new memo back in. The
 * title, row and checkbox pieces are bundled into a Configuration, which the chosen style's
 * makeBody then draws. The only remembered state is a flag for the item-limit dialog.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.PlainCirclePaperStyle
import com.jalvidor.widgettodo.paper.paperStyleIDs

import java.util.concurrent.atomic.AtomicReference

/**
 * With the default onMemoChange every change is dropped, so typed text does not stay because the
 * field keeps being given the old value.
 */
@Composable
fun memoView(memo: Memo, onMemoChange: (memo: Memo) -> Unit = { _ -> }) {
    Card(
        modifier = Modifier
            .requiredWidth(340.dp)
            .requiredHeight(320.dp),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = HexToJetpackColor.getColor(memo.appearance.backgroundColor),
        elevation = 0.dp,
    ) {
        // This is not wrapped in remember, so each recomposition rebuilds it from the current
        // styleID. An ID missing from paperStyleIDs falls back to PlainCirclePaperStyle. The same
        // reference is passed to the title editor and read again by makeBody below.
        val style = AtomicReference<PaperStyle?>(paperStyleIDs[memo.listNote.styleID] ?: PlainCirclePaperStyle())
        // This is remembered so the dialog stays open across the recompositions that memo changes
        // cause. nextAction sets it, and both dialog callbacks clear it.
        val maxCountDialog = remember { mutableStateOf(false) }
        val contentColor = HexToJetpackColor.getColor(memo.appearance.contentColor)
        val fontFamily = memo.fontFamily()
        // The focus manager is read here because the keyboard and key-event lambdas run outside
        // composition, where LocalFocusManager cannot be read.
        val focusManager = LocalFocusManager.current
        Configuration(
            memo = memo,
            titleEditor = MemoViewMemoViewTitleEditorClosure2x1(memo, style, contentColor, fontFamily, onMemoChange),
            itemComposable = { index ->
                val things = memo.listNote.items[index].things

                // On the last item, "next" appends a new item (at most 10); otherwise it moves focus on
                val nextAction: KeyboardActionScope.() -> Unit = {
                    if (index == memo.listNote.items.size - 1) {
                        // With 10 items already present, pressing next on the last one opens the
                        // dialog instead of adding an eleventh.
                        if (memo.listNote.items.size >= 10) {
                            maxCountDialog.value = true
                        } else {
                            // The items are copied into a new list so the memo's own list is left
                            // as it is. For example, 3 items with next pressed at index 2 become 4
                            // items.
                            val listItems = memo.listNote.items.toMutableList()
                            listItems.add(ListItem())
                            onMemoChange(
                                memo.copy(
                                    listNote = memo.listNote.copy(
                                        items = listItems
                                    )
                                )
                            )
                        }
                    } else {
                        // This is not the last row, so nothing is added; two focus moves are
                        // requested in turn.
                        focusManager.moveFocus(FocusDirection.Next)
                        focusManager.moveFocus(FocusDirection.Right)
                    }
                }
                val actualModifier = Modifier.fillMaxWidth()
                    .onKeyEvent {
                        // A row is removed only when Backspace is released on an already empty
                        // field and at least one other row remains, so the list never becomes
                        // empty. For example, 2 items with index 1 empty leave 1 item.
                        return@onKeyEvent if (
                            it.type == KeyEventType.KeyUp
                            && it.key == Key.Backspace
                            && memo.listNote.items[index].things.isEmpty()
                            && memo.listNote.items.size > 1
                        ) {
                            val listItems = memo.listNote.items.toMutableList()
                            listItems.removeAt(index)
                            onMemoChange(
                                memo.copy(
                                    listNote = memo.listNote.copy(
                                        items = listItems
                                    )
                                )
                            )
                            // After the shortened list is handed up, focus steps back to the
                            // previous field.
                            focusManager.moveFocus(FocusDirection.Previous)
                            // Returning true consumes the key event; every other key returns false
                            // and passes on.
                            true
                        } else {
                            false
                        }
                    }
                val actualTextStyle = TextStyle(
                    color = contentColor,
                    fontSize = 18.sp,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Left,
                )
                BasicTextField(
                    value = things,
                    onValueChange = {
                        val updateItems = memo.listNote.items.let { item ->
                            item.toMutableList()
                                .also { items ->
                                    items[index] = item[index].copy(things = it)
                                }
                        }
                        onMemoChange(
                            memo.copy(
                                listNote = memo.listNote.copy(
                                    items = updateItems,
                                )
                            )
                        )
                    },
                    modifier = actualModifier,
                    textStyle = actualTextStyle,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = nextAction),
                    singleLine = true,
                )
            },
            checkboxComposable = { index ->
                val updateItems = memo.listNote.items.let { item ->
                    item.toMutableList()
                        .also { items ->
                            items[index] = item[index].copy(finished = !item[index].finished)
                        }
                }
                val updatedListNote =
                    memo.listNote.copy(items = updateItems).reordered()
                onMemoChange(memo.copy(listNote = updatedListNote))

            },
        ).also {
            // The !! relies on the reference still holding a style; its initial value is never
            // null because of the fallback above.
            style.get()!!.makeBody(it)
        }

        // The dialog shows only while the flag is set; dismissing it or pressing its button clears
        // the flag, which hides it on the next recomposition.
        if (maxCountDialog.value) {
            AlertDialog(
                onDismissRequest = {
                    maxCountDialog.value = false
                },
                confirmButton = {
                    Button(onClick = { maxCountDialog.value = false }) {
                        Text(
                            text = "好",
                        )
                    }
                },
                title = {
                    Text(
                        text = "最多 10 条",
                    )
                }
            )
        }
    }
}
