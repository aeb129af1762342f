/*
 * Each call launches one coroutine in coroutineScope that calls
 * WidgetMemoViewModel.resetPromotionEntryFlags, shows premiumState, then calls getInAppPrice.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ModalBottomSheetState
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomePageViewPremiumLaunch(
    private val coroutineScope: CoroutineScope,
    private val premiumState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            WidgetMemoViewModel.resetPromotionEntryFlags()
            // show suspends until the sheet's animation finishes, so getInAppPrice runs only after
            // that.
            premiumState.show()
            getInAppPrice()
        }
    }
}
