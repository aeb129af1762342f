/*
 * Callback that hides the batch-delete alert by clearing its shared flag; no memos are touched.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class TrashPageTrashPageClosure8x1x1(
    private val showBatchDeleteAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showBatchDeleteAlert.value = false
    }
}
