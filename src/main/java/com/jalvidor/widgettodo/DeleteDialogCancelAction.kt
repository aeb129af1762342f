/*
 * Click action that hides the delete dialog and leaves the selection as it is.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class DeleteDialogCancelAction(
    private val deleteDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() { deleteDialog.value = false }
}
