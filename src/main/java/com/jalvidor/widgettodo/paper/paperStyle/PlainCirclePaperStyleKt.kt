/*
 * Holds a text measurement helper and an empty checkbox composable.
 */
@file:JvmName("PlainCirclePaperStyleKt")

package com.jalvidor.widgettodo.paper.paperStyle

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.runtime.Composable

@Composable
internal fun ImageCheckBox(normal: Int, checked: Int) {

}

/**
 * Returns bottom minus top of the font metrics for that size and family, which is the full
 * vertical extent a line of text can reach.
 */
fun lineHeightFrom(fontSize: Float, fontName: String): Float {
    val paint = Paint()
    paint.textSize = fontSize
    paint.typeface = Typeface.create(fontName, Typeface.NORMAL)

    val fontMetrics = paint.fontMetrics
    return fontMetrics.bottom - fontMetrics.top
}
