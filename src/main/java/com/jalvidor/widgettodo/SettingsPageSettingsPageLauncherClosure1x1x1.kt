/*
 * Imports a backup from uri, then switches to the main dispatcher and runs
 * SettingsPageSettingsPageLauncherClosure1x1x1x1, or, if that throws, runs
 * SettingsPageSettingsPageLauncherClosure1x1x1x2 there with the exception instead.
 */
package com.jalvidor.widgettodo

import android.content.Context
import android.net.Uri
import com.jalvidor.widgettodo.tool.BackupUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SettingsPageSettingsPageLauncherClosure1x1x1(
    private val context: Context,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            BackupUtils.importBackup(context, uri)
            withContext(Dispatchers.Main, SettingsPageSettingsPageLauncherClosure1x1x1x1(context))
        } catch (e: Exception) {
            // A throw from importBackup or from the success step lands here, and the exception
            // goes to the handler.
            withContext(Dispatchers.Main, SettingsPageSettingsPageLauncherClosure1x1x1x2(context, e))
        }
    }
}
