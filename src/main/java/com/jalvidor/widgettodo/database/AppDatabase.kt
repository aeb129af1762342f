/*
 * Declares the Room database over four tables, exposing one DAO per table and registering the
 * converters that map dates, UUIDs and enums to columns.
 */
package com.jalvidor.widgettodo.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [MemoEntity::class, MemoSetEntity::class, MemoOrderEntity::class, SyncStateEntity::class],
         version = 2,
         exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppDatabase: RoomDatabase() {
    abstract fun memoDao(): MemoDao
    abstract fun memoSetDao(): MemoSetDao
    abstract fun memoOrderDao(): MemoOrderDao
    abstract fun syncStateDao(): SyncStateDao

    companion object {
        /**
         * Adds the deletedAt column that the MemoDao soft-delete queries filter on; existing rows
         * get NULL and so stay visible.
         */
        val MIGRATION_1_2 = object : Migration(1,2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE memos ADD COLUMN deletedAt INTEGER")
            }
        }
    }
}
