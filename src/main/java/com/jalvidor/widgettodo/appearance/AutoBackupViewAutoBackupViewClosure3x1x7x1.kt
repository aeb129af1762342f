/*
 * Runs a WebDAV sync as a suspend action. It sets the syncing flag, saves the entered credentials,
 * then calls syncData, which reports states through a callback. Each reported state, or one error
 * entry on failure, goes to the front of a history capped at ten entries, and the history is saved
 * after each update.
 */
package com.jalvidor.widgettodo.appearance

import android.content.Context

import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.SyncState
import com.jalvidor.widgettodo.model.SyncStatus
import com.jalvidor.widgettodo.tool.SyncUtils
import com.jalvidor.widgettodo.tool.saveSyncStates
import com.jalvidor.widgettodo.tool.saveWebDAVCredentials

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AutoBackupViewAutoBackupViewClosure3x1x7x1(
    private val context: Context,
    private val applicationScope: CoroutineScope,
    private val isSyncing: MutableState<Boolean>,
    private val server: MutableState<String>,
    private val username: MutableState<String>,
    private val password: MutableState<String>,
    private val syncStates: MutableState<List<SyncState>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            isSyncing.value = true
            saveWebDAVCredentials(context, server.value, username.value, password.value)
            SyncUtils.syncData(
                context,
                server.value,
                username.value,
                password.value
            ) { state ->
                applicationScope.launch {
                    // newest entry first, keeping at most ten
                    syncStates.value = listOf(state) + syncStates.value.take(9)
                    // Saving right after the update keeps the stored history the same as the
                    // displayed list.
                    saveSyncStates(context, syncStates.value)
                }
            }
        } catch (e: Exception) {
            // A failure adds one error entry under the same cap: with ten entries already, the
            // oldest is dropped, so the count stays at ten.
            applicationScope.launch {
                syncStates.value = listOf(
                    SyncState(
                        status = SyncStatus.ERROR,
                        message = context.getString(R.string.sync_failed) + " " + e.message
                    )
                ) + syncStates.value.take(9)
                saveSyncStates(context, syncStates.value)
            }
        } finally {
            // This runs on success and on failure, so the syncing flag is cleared even when
            // syncData throws.
            isSyncing.value = false
        }
    }
}
