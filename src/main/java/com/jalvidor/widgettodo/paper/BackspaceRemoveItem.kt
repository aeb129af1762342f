/*
 * Deletes an empty list row when Backspace is released: the row at the captured index is removed
 * from a copied item list, the updated memo goes to the callback, and focus moves back one field.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.Memo

internal class BackspaceRemoveItem(
    private val currentItem: ListItem,
    private val memo: Memo,
    private val index: Int,
    private val onMemoChange: (m: Memo) -> Unit,
    private val focusManager: FocusManager,
) :
    ((KeyEvent) -> Boolean) {
    override fun invoke(it: KeyEvent): Boolean {
        // Requiring more than one item keeps at least one row in the list; returning true consumes
        // the event, and false leaves it to other handlers.
        return if (it.type == KeyEventType.KeyUp
            && it.key == Key.Backspace
            && currentItem.things.isEmpty()
            && memo.listNote.items.size > 1
        ) {
            // removeAt throws if index is out of range, so index must be this row's current
            // position in the list.
            val newItems = memo.listNote.items.toMutableList().apply { removeAt(index) }
            onMemoChange(
                memo.copy(
                    listNote = memo.listNote.copy(items = newItems)
                )
            )

            // jump to focus the previous one
            focusManager.moveFocus(FocusDirection.Previous)
            true
        } else {
            false
        }

    }
}
