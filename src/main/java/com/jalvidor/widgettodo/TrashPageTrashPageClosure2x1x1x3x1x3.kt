/*
 * Asks for batch-delete confirmation by raising showingBatchDeleteAlert, but only when at least
 * one memo is selected; with an empty selection nothing changes.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.UUID

internal class TrashPageTrashPageClosure2x1x1x3x1x3(
    val selectedMemos: SnapshotStateList<UUID>,
    val showingBatchDeleteAlert: MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        if (selectedMemos.isNotEmpty()) {
            showingBatchDeleteAlert.value = true
        }
    }
}
