/*
 * A callback with no arguments whose call has no effect.
 */
package com.jalvidor.widgettodo.appearance

internal object AlarmTimePickerTimePickerPreviewClosure2 : () -> Unit {
    override fun invoke() {
    }
}
