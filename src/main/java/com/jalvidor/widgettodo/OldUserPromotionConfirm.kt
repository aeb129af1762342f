/*
 * Confirm handler for the old-user promotion: it marks the offer consumed, hides the dialog, then
 * in a coroutine flags the view model as coming from this promotion and opens the premium sheet.
 */
package com.jalvidor.widgettodo

import android.content.Context

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OldUserPromotionConfirm(
    private val context: Context,
    private val showPromotionDialog: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val premiumState: ModalBottomSheetState,
) : (() -> Unit) {

    override fun invoke() {
        WidgetMemoViewModel.markPromotionOldUserConsumed(context)

        showPromotionDialog.value = false
        coroutineScope.launch {
            // Both flags are set before show(), so the opened sheet never sees the time-limited
            // flag still set from an earlier entry.
            WidgetMemoViewModel.isFromOldUserPromotion.value = true
            WidgetMemoViewModel.isFromTimeLimitedPromotion.value = false
            // show() suspends, so getInAppPrice runs only after it returns.
            premiumState.show()
            getInAppPrice()
        }
    }
}
