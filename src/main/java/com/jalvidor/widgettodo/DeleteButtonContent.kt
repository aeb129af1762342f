/*
 * Draws the confirm-delete button. Clicking it deletes every memo whose id is in selectedMemo,
 * empties that selection and hides the delete dialog, all through DeleteSelectedAction.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import java.util.UUID

internal class DeleteButtonContent(
    private val viewModel: WidgetMemoViewModel,
    private val selectedMemo: SnapshotStateList<UUID>,
    private val deleteDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Unlike the cancel button, this action is not remembered, so a new instance is passed on
        // every recomposition.
        Button(
            onClick =
                com.jalvidor.widgettodo.DeleteSelectedAction(
                    viewModel,
                    selectedMemo,
                    deleteDialog,
                ),
            content = { Text(text = "删除") },
        )
    }
}
