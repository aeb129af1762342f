/*
 * Restores the saved sync history and WebDAV server, username and password into Compose state when
 * run as a suspend block; the coroutine scope it receives is not used.
 */
package com.jalvidor.widgettodo.appearance

import android.content.Context

import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.SyncState
import com.jalvidor.widgettodo.tool.loadSyncStates

import kotlinx.coroutines.CoroutineScope

internal class AutoBackupViewAutoBackupViewClosure2x1(
    private val context: Context,
    private val syncStates: MutableState<List<SyncState>>,
    private val server: MutableState<String>,
    private val username: MutableState<String>,
    private val password: MutableState<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
        syncStates.value = loadSyncStates(context)
        // If a key was never saved, getString returns the current state value, so that field keeps
        // what it already holds.
        server.value = preferences.getString("WEBDAV_SERVER", server.value) ?: ""
        username.value = preferences.getString("WEBDAV_USERNAME", username.value) ?: ""
        password.value = preferences.getString("WEBDAV_PASSWORD", password.value) ?: ""
    }
}
