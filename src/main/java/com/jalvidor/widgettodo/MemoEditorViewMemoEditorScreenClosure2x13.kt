/*
 * Renders PremiumDialog and turns the user's chosen action into changes on state the caller owns.
 * The continue-for-free, replace-with-free-style and upgrade actions all close the dialog and mark
 * it shown for this session. The first two then hand off to storeAndBack, while upgrading opens
 * the premium bottom sheet inside the caller's coroutine scope. The free-membership action leaves
 * the dialog open.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.premium.PremiumDialog
import com.jalvidor.widgettodo.premium.PremiumDialogAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MemoEditorViewMemoEditorScreenClosure2x13(
    private val premiumDialog: MutableState<Boolean>,
    private val hasShownPremiumInSession: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val storeAndBack: (Boolean) -> Unit,
    private val premiumState: ModalBottomSheetState,
) {
    @Composable
    operator fun invoke() {
        PremiumDialog { action ->
            when (action) {
                PremiumDialogAction.ContinueForFree -> {
                    premiumDialog.value = false
                    hasShownPremiumInSession.value = true
                    // storeAndBack gets false here and true for ReplaceWidthFreeStyle; what that
                    // flag changes is up to the caller.
                    storeAndBack(false)
                }

                PremiumDialogAction.ReplaceWidthFreeStyle -> {
                    premiumDialog.value = false
                    hasShownPremiumInSession.value = true
                    storeAndBack(true)
                }

                PremiumDialogAction.UpgradeToPremium -> {
                    premiumDialog.value = false
                    hasShownPremiumInSession.value = true
                    // show() suspends, so getInAppPrice runs only after the sheet has been shown
                    // and the promotion flags reset.
                    coroutineScope.launch {
                        WidgetMemoViewModel.resetPromotionEntryFlags()
                        premiumState.show()
                        getInAppPrice()
                    }
                }

                PremiumDialogAction.GetFreeMemebership -> {
                    val url = WidgetMemoViewModel.activityUrl.value
                    // With no activity URL this action does nothing, and the dialog stays up.
                    if (url != null) {
                        toApp(url)
                    }
                }

                else -> {}
            }
        }
    }
}
