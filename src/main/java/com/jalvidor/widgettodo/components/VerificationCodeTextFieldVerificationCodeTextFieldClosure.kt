/*
 * Singleton (String) -> Unit function whose invoke discards its string, doing nothing.
 */
package com.jalvidor.widgettodo.components

internal object VerificationCodeTextFieldVerificationCodeTextFieldClosure : (String) -> Unit {
    override fun invoke(p1: String) {

    }
}
