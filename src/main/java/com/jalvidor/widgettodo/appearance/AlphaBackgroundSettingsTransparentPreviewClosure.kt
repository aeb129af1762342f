/*
 * Accepts an Appearance value, ignores it and produces no effect.
 */
package com.jalvidor.widgettodo.appearance

import com.jalvidor.widgettodo.model.Appearance

internal object AlphaBackgroundSettingsTransparentPreviewClosure : (Appearance) -> Unit {
    override fun invoke(appearance: Appearance) {
    }
}
