/*
 * Serializable record of one sync attempt; by default it is stamped with its construction time,
 * status NONE and an empty message.
 */
package com.jalvidor.widgettodo.model

@kotlinx.serialization.Serializable
data class SyncState(
    val timestamp: Long = System.currentTimeMillis(),
    val status: SyncStatus = SyncStatus.NONE,
    val message: String = ""
)
