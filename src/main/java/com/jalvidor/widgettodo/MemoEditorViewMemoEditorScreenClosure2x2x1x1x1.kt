/*
 * Save callback for the memo editor: if the current memo uses a pro style and the account is not
 * pro, it opens the premium dialog instead of saving.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.paper.proStyleIDs

internal class MemoEditorViewMemoEditorScreenClosure2x2x1x1x1(
    private val premiumDialog: MutableState<Boolean>,
    private val hasShownPremiumInSession: MutableState<Boolean>,
    private val storeAndBack: (Boolean) -> Unit,
    private val memoState: MutableState<MutableState<Memo?>>,
) : () -> Unit {
    override fun invoke() {
        // A null memo or a null styleID skips the pro check and goes straight to saving.
        val memo = memoState.value.value
        val styleID = memo?.styleID
        // Pro styles need a premium account; otherwise offer the upgrade instead of saving
        if (styleID != null && proStyleIDs.contains(styleID) && !WidgetMemoViewModel.isProAccount.value) {
            premiumDialog.value = true
            // Records that the upgrade prompt was shown during this session.
            hasShownPremiumInSession.value = true
        } else {
            storeAndBack(false)
        }
    }
}
