/*
 * Serializable memo group record: a title, creation and update times, and an id, each defaulting
 * to now or to a fresh random UUID.
 */
package com.jalvidor.widgettodo.model

import java.util.Date
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class MemoSet(
    val title: String = "",
    @Serializable(with = DateSerializer::class)
    val createAt: Date = Date(),
    @Serializable(with = DateSerializer::class)
    val updateAt: Date = Date(),
    @Serializable(with = UUIDSerializer::class)
    val id: UUID = UUID.randomUUID(),
)
