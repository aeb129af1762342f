/*
 * Closes the max-count dialog by setting its shared visibility state to false.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.MutableState

internal class HideMaxCountDialog(
    private val maxCountDialog: MutableState<Boolean>,
) :
    (() -> Unit) {
    override fun invoke() {
        maxCountDialog.value = false
    }
}
