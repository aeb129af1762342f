package com.jalvidor.widgettodo.model

import android.content.Context
import android.util.Log
import com.jalvidor.widgettodo.tool.BackupUtils
import kotlinx.coroutines.CoroutineScope

/** Backs up the local data, then moves the old JSON files into the database. */
internal class WidgetMemoManagerInitializeClosure(
    private val context: Context
) : suspend (CoroutineScope) -> Any {

    override suspend fun invoke(scope: CoroutineScope): Any {
        // Backup local data
        return try {
            BackupUtils.backupLocalData(context)

            // JSON migration code
            WidgetMemoManager.migrateFromJson(context)
            Unit
        } catch (e: Exception) {
            Log.e("WidgetMemoManager", "Failed to backup or migrate data", e)
        }
    }
}
