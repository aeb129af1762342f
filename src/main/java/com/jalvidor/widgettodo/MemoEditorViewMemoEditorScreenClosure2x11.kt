/*
 * Renders a Cancel button whose click writes false into the shared deleteDialog state, so every
 * composable that reads that state recomposes with the new value.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MemoEditorViewMemoEditorScreenClosure2x11(
    private val deleteDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Button(onClick = { deleteDialog.value = false }) {
            Text(text = "Cancel")
        }
    }
}
