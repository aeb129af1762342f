/*
 * Callable that opens the time-limited promotion dialog by setting its shared visibility flag to
 * true.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class ShowTimeLimitedPromotionDialog(
    private val showTimeLimitedPromotionDialog: MutableState<Boolean>
) : (() -> Unit) {

    override fun invoke() {
        showTimeLimitedPromotionDialog.value = true
    }
}
