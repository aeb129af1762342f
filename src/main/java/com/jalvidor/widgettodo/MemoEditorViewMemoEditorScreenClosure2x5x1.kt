/*
 * Callback that closes the dialog shown by the shared showVivoWidgetDialog flag by setting it to
 * false.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class MemoEditorViewMemoEditorScreenClosure2x5x1(
    private val showVivoWidgetDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showVivoWidgetDialog.value = false
    }
}
