/*
 * Confirm handler for the time-limited promotion: it hides its dialog, records the entry on
 * WidgetMemoViewModel, then opens the premium sheet in a coroutine.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TimeLimitedPromotionConfirm(
    private val showTimeLimitedPromotionDialog: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val premiumState: ModalBottomSheetState,
) : (() -> Unit) {

    override fun invoke() {
        showTimeLimitedPromotionDialog.value = false
        WidgetMemoViewModel.markTimeLimitedPromotionEntry()
        coroutineScope.launch {
            // show() is a suspend call, so getInAppPrice starts only once it has returned.
            premiumState.show()
            getInAppPrice()
        }
    }
}
