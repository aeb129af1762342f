/*
 * Parses color strings with android.graphics.Color.parseColor into a Compose Color or a raw ARGB
 * int; invalid strings throw uncaught.
 */
package com.jalvidor.widgettodo

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color

object HexToJetpackColor {
    fun getColor(colorString: String): Color {
        return Color(AndroidColor.parseColor(colorString))
    }
    fun getColorInt(colorString: String): Int {
        return AndroidColor.parseColor(colorString)
    }
}
