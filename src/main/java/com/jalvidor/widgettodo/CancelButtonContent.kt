/*
 * Draws the cancel button of the delete dialog; clicking it only clears the dialog's visibility
 * flag.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class CancelButtonContent(
    private val deleteDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Remembered per deleteDialog state, so the click lambda keeps the same identity across
        // recompositions.
        val onCancel = remember(deleteDialog) { DeleteDialogCancelAction(deleteDialog) }
        Button(
            onClick = onCancel,
            content = { Text(text = "取消") },
        )
    }
}
