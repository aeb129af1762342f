/*
 * Callable that hides the rating dialog by clearing its shared visibility flag.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class DismissRatingDialog(private val showRatingDialog: MutableState<Boolean>) : (() -> Unit) {

    override fun invoke() {
        showRatingDialog.value = false
    }
}
