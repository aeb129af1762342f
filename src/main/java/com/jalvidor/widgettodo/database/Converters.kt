/*
 * Converts column types both ways: dates to epoch milliseconds, UUIDs to their string form and
 * enums to their constant names.
 */
package com.jalvidor.widgettodo.database

import androidx.room.TypeConverter
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.SyncStatus
import java.util.Date
import java.util.UUID

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
    @TypeConverter
    fun fromUUID(uuid: UUID?): String? = uuid?.toString()
    @TypeConverter
    fun toUUID(uuid: String?): UUID? = uuid?.let { UUID.fromString(it) }

    @TypeConverter
    fun fromMemoType(type: MemoType?): String? = type?.name
    /**
     * valueOf throws on a stored name matching no constant, so renaming a MemoType constant makes
     * old rows unreadable.
     */
    @TypeConverter
    fun toMemoType(name: String?): MemoType? = name?.let { MemoType.valueOf(it) }
    /**
     * These two take no null, matching the non-null status in SyncStateEntity.
     */
    @TypeConverter
    fun fromSyncStatus(status: SyncStatus): String = status.name
    @TypeConverter
    fun toSyncStatus(name: String): SyncStatus = SyncStatus.valueOf(name)
}
