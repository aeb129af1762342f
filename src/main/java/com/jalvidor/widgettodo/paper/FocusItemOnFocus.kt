/*
 * Stores a list row's id as the focused item whenever that row gains focus; losing focus leaves
 * the stored id as it is, so only another row or an explicit clear replaces it.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

import com.jalvidor.widgettodo.model.ListItem

import java.util.UUID

internal class FocusItemOnFocus(
    private val focusItem: MutableState<UUID?>,
    private val currentItem: ListItem,
) : ((FocusState) -> Unit) {
    override fun invoke(it: FocusState) {
        if (it.isFocused) {
            focusItem.value = currentItem.id
        }
    }
}
