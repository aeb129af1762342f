/*
 * Draws a black dashed horizontal line spanning a full-size Canvas, with the dash pattern and
 * stroke width supplied by the caller.
 */
package com.jalvidor.widgettodo.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect

@Composable
fun DashedLine(dotArray: FloatArray = floatArrayOf(10F, 5F), height: Float = 1F) {
    Canvas(Modifier.fillMaxSize()) {
        val path = Path()
        path.moveTo(0F, size.height / 2)
        path.lineTo(size.width, size.height / 2)
        // dotArray alternates on and off lengths in pixels, so the default gives a 10px dash then
        // a 5px gap. Phase 0 starts with a dash, and height is the stroke width.
        drawLine(
            color = Color.Black,
            start = Offset(0F, 0F),
            end = Offset(size.width, 0F),
            strokeWidth = height,
            pathEffect = PathEffect.dashPathEffect(dotArray, 0F)
        )
    }
}
