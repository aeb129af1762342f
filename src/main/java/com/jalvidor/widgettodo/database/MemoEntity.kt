/*
 * Maps one row of the memos table; a null deletedAt means the memo is live, and a set time marks
 * it soft-deleted.
 */
package com.jalvidor.widgettodo.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jalvidor.widgettodo.model.MemoType
import java.util.Date
import java.util.UUID

@Entity(tableName = "memos")
data class MemoEntity(
    @PrimaryKey val id: UUID,
    val createAt: Date,
    val updateAt: Date,
    val setID: UUID?,
    val type: MemoType?,
    val content: String,
    val deletedAt: Date? = null
)
