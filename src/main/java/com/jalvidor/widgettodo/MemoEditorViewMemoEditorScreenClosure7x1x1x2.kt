/*
 * No-argument callback that, in a coroutine on the given scope, resets the view model's promotion
 * entry flags and then opens the premium bottom sheet.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ModalBottomSheetState

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MemoEditorViewMemoEditorScreenClosure7x1x1x2(
    private val scope: CoroutineScope,
    private val premiumState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // show suspends, so it runs in a launched coroutine, and invoke returns without waiting
        // for the sheet to open.
        scope.launch {
            WidgetMemoViewModel.resetPromotionEntryFlags()
            premiumState.show()
        }
    }
}
