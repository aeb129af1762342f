/*
 * Serializable set of four sync states, with NONE as the default status of SyncState.
 */
package com.jalvidor.widgettodo.model

@kotlinx.serialization.Serializable
enum class SyncStatus {
    NONE, SYNCING, SUCCESS, ERROR
}
