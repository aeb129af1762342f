package com.jalvidor.widgettodo.tool

import android.content.Context
import com.jalvidor.widgettodo.model.SyncState
import com.jalvidor.widgettodo.model.WidgetMemoManager
import com.jalvidor.widgettodo.database.SyncStateEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.saveSyncStates(states: List<SyncState>){
    withContext(Dispatchers.IO) {
        val entities = states.map {
            SyncStateEntity(
                it.timestamp,
                it.status,
                it.message.take(100),
            )
        }
        WidgetMemoManager.database.syncStateDao().apply {
            insertAll(entities)

        // 清理旧数据
            deleteOldStates()
        }
    }
}


suspend fun Context.loadSyncStates() :List<SyncState> {
    return withContext(Dispatchers.IO) {
        WidgetMemoManager.database.syncStateDao().getAll().map {
            SyncState(
                it.timestamp,
                it.status,
                it.message
            )
        }
    }
}


fun saveWebDAVCredentials(context: Context, server: String, username: String, password: String) {
    context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE).edit()
        .putString("WEBDAV_SERVER", server)
        .putString("WEBDAV_USERNAME", username)
        .putString("WEBDAV_PASSWORD", password)
        .apply()
}
