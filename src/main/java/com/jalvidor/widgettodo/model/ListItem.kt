/*
 * One serializable checklist entry: a random UUID, its text, a done flag and an optional alarm,
 * using custom UUID and Date serializers.
 */
package com.jalvidor.widgettodo.model

import java.util.Date
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class ListItem(
    @Serializable(with = UUIDSerializer::class)
    val id: UUID = UUID.randomUUID(),
    val things: String = "",
    val finished: Boolean = false,
    // 提醒时间，未设置为 null
    @Serializable(with = DateSerializer::class)
    val alarmTime: Date? = null,
)
