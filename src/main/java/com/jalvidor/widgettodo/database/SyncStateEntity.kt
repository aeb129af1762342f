/*
 * Keyed by millisecond timestamp, so two states logged in the same millisecond replace one
 * another.
 */
package com.jalvidor.widgettodo.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jalvidor.widgettodo.model.SyncStatus

@Entity(tableName = "sync_states")
data class SyncStateEntity(
    @PrimaryKey val timestamp: Long,
    val status: SyncStatus,
    val message: String
)
