/*
 * Offset callback that sets the backup-dialog flag to true and ignores the offset.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class SettingsPageSettingsPageClosure1x1x5x7x1x1(private val showBackupDialog: MutableState<Boolean>) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Compose readers of this state recompose and show the dialog.
        showBackupDialog.value = true
    }
}
