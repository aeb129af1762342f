/*
 * A composable callable object that draws a Delete button. On click it reads the memo from the
 * inner state, removes it through the view model and clears its image with the given context. It
 * then closes the dialog and navigates up.
 */
package com.jalvidor.widgettodo

import android.content.Context
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.clearImage

internal class MemoEditorViewMemoEditorScreenClosure2x10(
    private val deleteDialog: MutableState<Boolean>,
    private val navigateUp: () -> Unit,
    private val memoState: MutableState<MutableState<Memo?>>,
    private val viewModel: WidgetMemoViewModel,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        Button(
            onClick = {
                // Delete the memo together with its stored image, then leave the editor
                memoState.value.value?.let {
                    viewModel.delete(it)
                    clearImage(it, context)
                }
                deleteDialog.value = false
                navigateUp()
            }
        ) {
            Text(text = "Delete")
        }
    }
}
