/*
 * Hides the pay selector dialog by clearing the caller's flag and touches no other state.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class MemoEditorViewMemoEditorScreenClosure2x14x1(
    private val showPaySelectorDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showPaySelectorDialog.value = false
    }
}
