/*
 * A callback with no arguments and an empty body.
 */
package com.jalvidor.widgettodo.appearance

internal object AlphaBackgroundSettingsTransparentPreviewClosure2 : () -> Unit {
    override fun invoke() {
    }
}
