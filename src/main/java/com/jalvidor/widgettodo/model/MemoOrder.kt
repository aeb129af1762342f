/*
 * Serializable ordering of memo and memo set ids, plus ids marked as deleted and an updateAt
 * stamp. The ordering fields are lists that keep position; the deleted fields are sets that drop
 * duplicates.
 */
package com.jalvidor.widgettodo.model

import java.util.Date
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class MemoOrder(
    val memoIds: List<@Serializable(with = UUIDSerializer::class) UUID> = emptyList(),
    val memoSetIds: List<@Serializable(with = UUIDSerializer::class) UUID> = emptyList(),
    val deletedMemoIds: Set<@Serializable(with = UUIDSerializer::class) UUID> = emptySet(),
    val deletedMemoSetIds: Set<@Serializable(with = UUIDSerializer::class) UUID> = emptySet(),
    @Serializable(with = DateSerializer::class)
    val updateAt: Date = Date(),
)
