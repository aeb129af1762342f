/*
 * Marks the keyboard as shown by setting the shared flag to true on each call.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class MemoEditorViewMemoEditorScreenClosure2x3x1(
    private val keyboardShow: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        keyboardShow.value = true
    }
}
