/*
 * Callback that hides the single-delete alert by clearing its shared flag, deleting nothing.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class TrashPageTrashPageClosure5x1x1(
    private val showDeleteAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteAlert.value = false
    }
}
