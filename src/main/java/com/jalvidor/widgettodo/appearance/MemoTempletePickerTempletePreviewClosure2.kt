/*
 * A shared no-argument callback object whose invoke does nothing.
 */
package com.jalvidor.widgettodo.appearance

internal object MemoTempletePickerTempletePreviewClosure2 : () -> Unit {
    override fun invoke() = Unit
}
