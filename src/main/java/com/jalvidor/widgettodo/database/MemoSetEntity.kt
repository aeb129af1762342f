/*
 * Maps one row of memo_set, keyed by UUID; memos point to it through their setID column.
 */
package com.jalvidor.widgettodo.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import java.util.UUID

@Entity(tableName = "memo_set")
data class MemoSetEntity(
    @PrimaryKey val id: UUID,
    val title: String,
    val createAt: Date,
    val updateAt: Date
)
