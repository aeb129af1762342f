/*
 * Callback that closes the delete dialog by setting the shared deleteDialog flag to false.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class MemoEditorViewMemoEditorScreenClosure2x9x1(
    private val deleteDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        deleteDialog.value = false
    }
}
