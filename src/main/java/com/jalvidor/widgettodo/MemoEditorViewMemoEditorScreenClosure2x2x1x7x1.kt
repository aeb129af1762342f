/*
 * Flips the template picker between shown and hidden. The hide request is sent only when the
 * keyboard flag is true, and the flag itself is left unchanged.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class MemoEditorViewMemoEditorScreenClosure2x2x1x7x1(
    private val showTemplatePicker: MutableState<Boolean>,
    private val keyboardManager: SoftwareKeyboardController?,
    private val keyboardShow: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTemplatePicker.value = !showTemplatePicker.value
        if (keyboardShow.value) {
            keyboardManager?.hide()
        }
    }
}
