/*
 * Dismisses the premium dialog and records that it was already shown this session, as a
 * no-argument callback.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class MemoEditorViewMemoEditorScreenClosure2x12x1(
    private val premiumDialog: MutableState<Boolean>,
    private val hasShownPremiumInSession: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        premiumDialog.value = false
        hasShownPremiumInSession.value = true
    }
}
