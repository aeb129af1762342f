/*
 * Draws the eye icon for a password field from the shared visibility flag, so the icon changes
 * when that flag flips.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class AutoBackupViewAutoBackupViewClosure3x1x6x2(
    private val passwordVisible: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The open eye shows while the password is visible, and the description names what a tap
        // will do.
        Icon(
            if (passwordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
            if (passwordVisible.value) "Hide password" else "Show password"
        )
    }
}
