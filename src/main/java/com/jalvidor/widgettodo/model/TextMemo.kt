/*
 * Immutable serializable memo record; every field has a default, so a bare TextMemo() stamps the
 * current time.
 */
package com.jalvidor.widgettodo.model

import java.util.Date
import kotlinx.serialization.Serializable

/**
 * java.util.Date has no built-in kotlinx serializer, so the date field names DateSerializer
 * explicitly.
 */
@Serializable
data class TextMemo(
    @Serializable(with = DateSerializer::class)
    val date: Date = Date(),
    val title: String = "记事本",
    val text: String = "",
    val textAlign: MemoTextAlign = MemoTextAlign.Left,
    val styleID: Int = 1,
    val richElement: RichElement? = null,
)
