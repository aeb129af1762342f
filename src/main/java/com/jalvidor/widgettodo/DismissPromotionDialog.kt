/*
 * Callable that hides the promotion dialog by clearing its shared visibility flag.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class DismissPromotionDialog(private val showPromotionDialog: MutableState<Boolean>) : (() -> Unit) {

    override fun invoke() {
        showPromotionDialog.value = false
    }
}
