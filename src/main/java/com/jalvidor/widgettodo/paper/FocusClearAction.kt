/*
 * Clears the focused item id, tells the grid that no item is focused, and drops focus, but only
 * when no physical keyboard is connected.
 */
package com.jalvidor.widgettodo.paper

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import java.util.UUID

internal class FocusClearAction(
    private val context: Context,
    private val focusItem: MutableState<UUID?>,
    private val gridFocusChange: (and: UUID?) -> Unit,
    private val focusManager: FocusManager,
) : (() -> Unit) {
    override fun invoke() {
        // With a physical keyboard connected, the call leaves all focus state unchanged.
        if (!isPhysicalKeyboardConnected(context)) {
            focusItem.value = null
            gridFocusChange(null)

            focusManager.clearFocus()
        }
    }
}
