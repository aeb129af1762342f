/*
 * Holds one text element's serializable text, alignment, colors, font name and size settings.
 */
package com.jalvidor.widgettodo.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization fills in any key missing from decoded input.
 */
@Serializable
data class TextElementStyle(
    val text: String = "",
    val align: MemoTextAlign = MemoTextAlign.Center,
    val textColor: String = "#FF000000",
    val backgroundColor: String = "#00FFFFFF",
    val fontName: String = "",
    val fontSize: Float = 18f
)
