/*
 * A shared no-argument callback object whose invoke is a no-op.
 */
package com.jalvidor.widgettodo.appearance

internal object PromotionHintBannerPromotionHintBannerPreviewClosure2 : () -> Unit {
    override fun invoke() = Unit
}
