/*
 * Dismisses the delete dialog by setting its shared flag to false, leaving any pending set id
 * untouched.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.runtime.MutableState

internal class MemoSetAdjustViewMemoSetAdjustViewClosure2x3x1x1(
    private val deleteDialogState: MutableState<Boolean>
) : Function0<Unit>{

	override fun invoke() {
		deleteDialogState.value = false
	}

}
