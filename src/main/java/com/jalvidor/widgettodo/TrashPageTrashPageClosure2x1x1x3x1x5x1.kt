package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class TrashPageTrashPageClosure2x1x1x3x1x5x1(
    val showSelectorDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        showSelectorDelegate.value = true
    }
}
