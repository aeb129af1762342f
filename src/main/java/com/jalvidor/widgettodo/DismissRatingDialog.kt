package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

private class DismissRatingDialog(private val showRatingDialog: MutableState<Boolean>) : (() -> Unit) {

    override fun invoke() {
        showRatingDialog.value = false
    }
}
