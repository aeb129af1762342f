/*
 * Flips the shared reorder flag on each call, so two calls restore it.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class MemoEditorViewMemoEditorScreenClosure2x1x1x5x1(
    private val reorder: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        reorder.value = !reorder.value
    }

}
