/*
 * Callback that closes the logout confirm dialog by clearing its flag, leaving all data untouched.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class SettingsPageSettingsPageClosure8x1x1(private val showLogoutConfirmDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showLogoutConfirmDialog.value = false
    }
}
