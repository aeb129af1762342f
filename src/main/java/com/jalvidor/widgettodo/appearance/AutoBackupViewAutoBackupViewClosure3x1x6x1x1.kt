/*
 * Toggles the password-visibility flag on each call, flipping true to false and back.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.runtime.MutableState

internal class AutoBackupViewAutoBackupViewClosure3x1x6x1x1(
    private val passwordVisible: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}
