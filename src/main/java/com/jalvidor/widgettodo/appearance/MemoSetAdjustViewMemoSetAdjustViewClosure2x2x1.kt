/*
 * Confirms a pending set deletion: each memo in deleteMemos is deleted through the view model,
 * then the set with the pending id.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.util.UUID

internal class MemoSetAdjustViewMemoSetAdjustViewClosure2x2x1(
    private val deleteSetState: MutableState<UUID?>,
    private val deleteMemos: List<Memo>,
    private val viewModel: WidgetMemoViewModel,
    private val deleteDialogState: MutableState<Boolean>
) : Function0<Unit>{

	override fun invoke() {
		deleteSetState.value?.let { setId ->
        deleteMemos.forEach {
        viewModel.delete(it)
        }
		viewModel.deleteSet(setId)
        }
		// Runs whether or not an id was pending, so the dialog always closes.
		deleteDialogState.value = false
	}

}
