/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.jalvidor.widgettodo.appearance

internal object AutoUpdateViewAutoUpdatePreviewClosure2 : () -> Unit {
    override fun invoke() = Unit
}
