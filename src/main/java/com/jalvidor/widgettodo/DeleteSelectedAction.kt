/*
 * Deletes the selected memos, then clears the selection and closes the dialog.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import java.util.UUID

internal class DeleteSelectedAction(
    private val viewModel: WidgetMemoViewModel,
    private val selectedMemo: SnapshotStateList<UUID>,
    private val deleteDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.deleteMemos(selectedMemo)
        // The list object itself is passed to deleteMemos, so it is cleared only afterwards;
        // clearing it first would pass an empty selection.
        selectedMemo.clear()
        deleteDialog.value = false
    }
}
