/*
 * One editable text cell with its own id, text, line mode and style; each construction without
 * arguments gets a fresh random id and replaceKey.
 */
package com.jalvidor.widgettodo.model

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class TextElement(
    @Serializable(with = UUIDSerializer::class)
    val id: UUID = UUID.randomUUID(),
    val text: String = "",
    val singleLine: Boolean = false,
    val textStyle: TextElementStyle = TextElementStyle(),
    // 换一个值让输入框重新创建
    @Serializable(with = UUIDSerializer::class)
    val replaceKey: UUID = UUID.randomUUID(),
)
