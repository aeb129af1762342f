/*
 * A private (PremiumDialogAction) -> Unit handler whose invoke does nothing.
 */
package com.jalvidor.widgettodo.premium

private object PremiumDialogPreviewCallback : (PremiumDialogAction) -> Unit {
    override fun invoke(it: PremiumDialogAction) {

    }
}
