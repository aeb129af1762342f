/*
 * Enters selection mode by setting the shared isShowingSelector flag; the existing selection is
 * left as it is.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class TrashPageTrashPageClosure2x1x1x3x1x5x1(
    val isShowingSelector: MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        isShowingSelector.value = true
    }
}
