/*
 * A single no-argument callback object; calling it has no effect.
 */
package com.jalvidor.widgettodo.appearance

internal object PromotionHintBannerPromotionHintBannerPreviewClosure : () -> Unit {
    override fun invoke() = Unit
}
