/*
 * Opens the delete confirmation for one set: stores its id as pending, then raises the dialog
 * flag, so confirming can find which set to delete.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.MemoSet
import java.util.UUID

internal class MemoSetAdjustViewMemoSetAdjustViewMemoSetForIndexClosure1x1x3x1x1x3x3(
    private val memoset: MemoSet,
    private val deleteSetState: MutableState<UUID?>,
    private val deleteDialogState: MutableState<Boolean>
) : Function0<Unit>{

	override fun invoke() {
		deleteSetState.value = memoset.id
		deleteDialogState.value = true
	}

}
