/*
 * Stores each string it receives into the shared MutableState, so Compose readers of that state
 * recompose.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.runtime.MutableState

internal class MemoSetAdjustViewMemoSetAdjustViewMemoSetForIndexClosure1x1x3x1x1x3x2x1(
    private val onEditorTitleState: MutableState<String>
) : Function1<String, Unit>{

	override fun invoke(it: String) {
		onEditorTitleState.value = it
	}

}
