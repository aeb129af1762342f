/*
 * Starts editing a set's title: seeds the shared title text with the current title and marks this
 * set's id as the one being edited.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.MemoSet
import java.util.UUID

internal class MemoSetAdjustViewMemoSetAdjustViewMemoSetForIndexClosure1x1x3x1x1x3x6(
    private val memoset: MemoSet,
    private val onEditorTitleState: MutableState<String>,
    private val onEditorSetState: MutableState<UUID?>
) : Function0<Unit>{

	override fun invoke() {
		onEditorTitleState.value = memoset.title
		onEditorSetState.value = memoset.id
	}

}
