/*
 * Hides the order progress indicator by clearing the caller's showGetOrderIndicator flag, whatever
 * set it.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class MemoEditorViewMemoEditorScreenClosure2x16x1(
    private val showGetOrderIndicator: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showGetOrderIndicator.value = false
    }
}
