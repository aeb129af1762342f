/*
 * Saves the edited memo through the view model and calls updateImage, but only when the memo
 * differs from the stored memo with the same id.
 */
package com.jalvidor.widgettodo

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.updateImage

internal class MemoEditorViewMemoEditorScreenClosure2x6(
    private val memoState: MutableState<MutableState<Memo?>>,
    private val viewModel: WidgetMemoViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        memoState.value.value?.let { updatedMemo ->
            val index = viewModel.widgetmemos.find { it.id == updatedMemo.id }
            // The save is skipped when there is no memo, when the id is unknown, or when the
            // stored memo compares equal.
            if (index != null && index != updatedMemo) {
                Log.d("Delete ", "LifeCycle Update")
                viewModel.updateMemo(updatedMemo)
                updateImage(updatedMemo, context)
            }
        }
    }
}
