/*
 * A suspending block run with a coroutine scope it ignores; it only asks the captured focus
 * requester for focus.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

internal class MemoSetAdjustViewMemoSetAdjustViewMemoSetForIndexClosure1x1x3x1x1x3x1x1(
    private val focusRequester: FocusRequester
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(p1: CoroutineScope) {
		focusRequester.requestFocus()
	}

}
