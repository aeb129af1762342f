/*
 * Gives plain reads and writes on the memo_set table; sets have no soft deletion, so getAll
 * returns every row.
 */
package com.jalvidor.widgettodo.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.util.UUID

@Dao
interface MemoSetDao {
    @Query("SELECT * FROM memo_set")
    suspend fun getAll(): List<MemoSetEntity>

    @Query("SELECT * FROM memo_set WHERE id = :setId")
    suspend fun getMemoSetById(setId: UUID): MemoSetEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(memoSets: List<MemoSetEntity>)

    /**
     * REPLACE makes insert act as an upsert on the id, whereas update changes only rows that
     * already exist.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(memoSet: MemoSetEntity)

    @Update
    suspend fun update(memoSet: MemoSetEntity)

    @Delete
    suspend fun delete(memoSet: MemoSetEntity)
}
