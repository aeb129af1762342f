/*
 * Logs sync outcomes keyed by timestamp, returns them newest first and prunes entries older than a
 * week.
 */
package com.jalvidor.widgettodo.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SyncStateDao {
    @Query("SELECT * FROM sync_states ORDER BY timestamp DESC")
    suspend fun getAll(): List<SyncStateEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(state: SyncStateEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(states: List<SyncStateEntity>)

    // Removes states older than seven days (timestamps are in milliseconds)
    @Query("DELETE FROM sync_states WHERE timestamp < (strftime('%s', 'now') - 7 * 24 * 60 * 60) * 1000")
    suspend fun deleteOldStates()
}
