/*
 * Callback that closes the single-delete confirmation: if a memo is staged in memoToDelete, it is
 * permanently deleted using the shared scope and deletedMemos state.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo
import java.util.Date
import kotlinx.coroutines.CoroutineScope

internal class TrashPageTrashPageClosure4x1(
    private val memoToDelete: MutableState<Memo?>,
    private val coroutineScope: CoroutineScope,
    private val deletedMemos: MutableState<List<Pair<Memo, Date?>>>,
    private val showDeleteAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        memoToDelete.value?.let { memo ->
            permanentlyDeleteMemo(coroutineScope, deletedMemos, memo)
        }
        // This runs even when nothing is staged, so a null selection still closes the alert.
        showDeleteAlert.value = false
    }
}
