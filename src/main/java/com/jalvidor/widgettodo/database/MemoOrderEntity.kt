/*
 * Holds the order as JSON in one row whose id defaults to 1; updateAt defaults to the time of
 * construction.
 */
package com.jalvidor.widgettodo.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "memo_order")
data class MemoOrderEntity(
    @PrimaryKey val id: Int = 1,
    val orderJson: String,
    val updateAt: Date = Date()
)
