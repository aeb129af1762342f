/*
 * Commits an inline title edit: saves a copy of the set carrying the edited title through the view
 * model, then clears the title text and the editing set id.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.MemoSet
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.util.UUID

internal class MemoSetAdjustViewMemoSetAdjustViewMemoSetForIndexClosure1x1x3x1x1x3x5(
    private val viewModel: WidgetMemoViewModel,
    private val memoset: MemoSet,
    private val onEditorTitleState: MutableState<String>,
    private val onEditorSetState: MutableState<UUID?>
) : Function0<Unit>{

	override fun invoke() {
		viewModel.updateMemoSet(memoset.copy(title = onEditorTitleState.value))
		onEditorTitleState.value = ""
		onEditorSetState.value = null
	}

}
