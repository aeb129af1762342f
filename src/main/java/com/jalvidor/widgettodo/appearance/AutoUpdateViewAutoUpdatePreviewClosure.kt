/*
 * A do-nothing settings handler, usable wherever an AutoUpdateSettings callback is required.
 */
package com.jalvidor.widgettodo.appearance

import com.jalvidor.widgettodo.model.AutoUpdateSettings

internal object AutoUpdateViewAutoUpdatePreviewClosure : (AutoUpdateSettings) -> Unit {
    override fun invoke(settings: AutoUpdateSettings) = Unit
}
