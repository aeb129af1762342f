/*
 * A shared no-argument callback object that returns Unit without acting.
 */
package com.jalvidor.widgettodo.appearance

internal object PromotionHintBannerPromotionHintBannerDialogClosure2 : () -> Unit {
    override fun invoke() = Unit
}
