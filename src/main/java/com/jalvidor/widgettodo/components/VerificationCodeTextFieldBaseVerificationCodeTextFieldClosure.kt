/*
 * Singleton (String) -> Unit function that ignores its argument and does nothing.
 */
package com.jalvidor.widgettodo.components

internal object VerificationCodeTextFieldBaseVerificationCodeTextFieldClosure : (String) -> Unit {
    override fun invoke(string: String) {}
}
