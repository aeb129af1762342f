/*
 * Serializable memo text alignment whose textAlign maps each constant one-to-one onto the matching
 * Compose TextAlign value.
 */
package com.jalvidor.widgettodo.model

import androidx.compose.ui.text.style.TextAlign
import kotlinx.serialization.Serializable

@Serializable
enum class MemoTextAlign {
    Left, Center, Right;

    val textAlign: TextAlign
        get() = when (this) {
            Left -> TextAlign.Left
            Center -> TextAlign.Center
            Right -> TextAlign.Right
        }
}
