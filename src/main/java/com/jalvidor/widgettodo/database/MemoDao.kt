/*
 * Reads and writes the memos table with soft deletion: softDelete stamps deletedAt, the ordinary
 * reads skip stamped rows, getDeletedMemos lists them and restoreMemo clears the stamp.
 */
package com.jalvidor.widgettodo.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import java.util.Date
import java.util.UUID

@Dao
interface MemoDao {
    @Query("SELECT * FROM memos WHERE deletedAt IS NULL")
    suspend fun getAll(): List<MemoEntity>

    @Query("SELECT * FROM memos WHERE id = :memoId AND deletedAt IS NULL")
    suspend fun getMemoById(memoId: UUID): MemoEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(memos: List<MemoEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(memo: MemoEntity)

    @Update
    suspend fun update(memo: MemoEntity)

    /**
     * Removes the row outright by primary key, as permanentlyDelete does by id, rather than
     * stamping it.
     */
    @Delete
    suspend fun delete(memo: MemoEntity)

    @Query("DELETE FROM memos")
    suspend fun deleteAll()

    /**
     * Overwrites any earlier stamp on an already deleted row; an unknown id changes nothing.
     */
    @Query("UPDATE memos SET deletedAt = :deletedAt WHERE id = :memoId")
    suspend fun softDelete(memoId: UUID, deletedAt: Date)

    @Query("SELECT * FROM memos WHERE deletedAt IS NOT NULL")
    suspend fun getDeletedMemos(): List<MemoEntity>

    @Query("UPDATE memos SET deletedAt = NULL WHERE id = :memoId")
    suspend fun restoreMemo(memoId: UUID)

    @Query("DELETE FROM memos WHERE id = :memoId")
    suspend fun permanentlyDelete(memoId: UUID)

    // Compound operations
    @Transaction
    suspend fun replaceAll(memos: List<MemoEntity>) {
        // Runs inside the transaction, so if the insert fails the delete is rolled back and the
        // old rows remain.
        deleteAll()
        insertAll(memos)
    }
}
