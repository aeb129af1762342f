/*
 * Non-suspending callback that passes the page's scope, selection, selector flag and deleted-memo
 * state to batchDeleteMemos, then closes the batch-delete alert.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalvidor.widgettodo.model.Memo
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

internal class TrashPageTrashPageClosure7x1(
    private val coroutineScope: CoroutineScope,
    private val selectedMemos: SnapshotStateList<UUID>,
    private val showSelector: MutableState<Boolean>,
    private val deletedMemos: MutableState<List<Pair<Memo, Date?>>>,
    private val showBatchDeleteAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        batchDeleteMemos(coroutineScope, selectedMemos, showSelector, deletedMemos)
        // The alert is cleared only after batchDeleteMemos returns, so an exception thrown there
        // leaves the alert flag true.
        showBatchDeleteAlert.value = false
    }
}
