/*
 * Suspending function object that closes five modal bottom sheets, running in whatever coroutine
 * context its caller supplies.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

internal class MemoEditorViewMemoEditorScreenClosure4x1(
    private val memoOperationSheetState: ModalBottomSheetState,
    private val widgetInstructionState: ModalBottomSheetState,
    private val premiumState: ModalBottomSheetState,
    private val listTimePickerState: ModalBottomSheetState,
    private val richElementPickerState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each hide call suspends until that sheet has finished hiding, so the sheets close one
        // after another in this order rather than all at once.
        memoOperationSheetState.hide()
        widgetInstructionState.hide()
        premiumState.hide()
        listTimePickerState.hide()
        richElementPickerState.hide()
    }
}
