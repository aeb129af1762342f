/*
 * Suspend task that exports all data to a file and then shares it. On any exception, it shows a
 * short toast with the exception message instead.
 */
package com.jalvidor.widgettodo

import android.content.Context
import android.widget.Toast

import com.jalvidor.widgettodo.tool.BackupUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SettingsPageSettingsPageClosure4x1(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val file = BackupUtils.exportAllData(context)
            // Only the share step and the toast switch to Dispatchers.Main. The export runs on
            // whichever dispatcher launched this task.
            withContext(Dispatchers.Main) {
                shareBackupFile(context, file)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "导出失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
