/*
 * A private (PayType) -> Unit handler whose invoke does nothing.
 */
package com.jalvidor.widgettodo.premium

private object PaySelectorPreviewCallback : (PayType) -> Unit {
    override fun invoke(it: PayType) {

    }
}
