/*
 * Keeps the memo order as JSON in a single row; replaceAll clears the table and inserts inside one
 * transaction.
 */
package com.jalvidor.widgettodo.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface MemoOrderDao {
    /**
     * Reads only the row with id 1, the default id in MemoOrderEntity, so rows saved under another
     * id are never returned here.
     */
    @Query("SELECT * FROM memo_order WHERE id = 1")
    suspend fun getMemoOrder(): MemoOrderEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(orders: List<MemoOrderEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(order: MemoOrderEntity)

    @Update
    suspend fun update(order: MemoOrderEntity)

    @Query("DELETE FROM memo_order")
    suspend fun deleteAll()

    // Compound operations
    @Transaction
    suspend fun replaceAll(orders: List<MemoOrderEntity>) {
        deleteAll()
        insertAll(orders)
    }
}
