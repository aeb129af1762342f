/*
 * Draws a grid of lines filling its parent by stacking, in one Box, a Column of horizontal lines
 * over a Row of vertical lines. Each line is a thin colored Box, and weighted Spacers between the
 * lines share the leftover space equally. Optional fixed widths can replace individual column
 * gaps, and the outer lines can be hidden.
 */
package com.jalvidor.widgettodo.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun GridView(
    column: Int = 7,
    row: Int = 6,
    columnSpace: List<Double?> = listOf(),
    thickness: Double = 1.0,
    color: Color = Color.Gray,
    border: Boolean = true,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // 绘制水平线
        Column(modifier = Modifier.fillMaxWidth()) {
            // A grid of `row` cells needs row + 1 lines, for example 7 lines for 6 rows. There is
            // no spacer after the last line, so it sits on the bottom edge.
            for (i in 0..row) {
                // With border false, only the first and last lines turn transparent. They keep
                // their thickness, so the inner spacing does not shift.
                val rowColor = if (border || i != 0 && i != row) {
                    color
                } else {
                    Color.Transparent
                }
                Box(
                    modifier = Modifier
                        .height(thickness.dp)
                        .fillMaxWidth()
                        .background(rowColor)
                )
                if (i != row) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }

        // 绘制垂直线
        Row(modifier = Modifier.fillMaxHeight()) {
            for (i in 0..column) {
                val columnColor = if (border || i != 0 && i != column) {
                    color
                } else {
                    Color.Transparent
                }
                Box(
                    modifier = Modifier
                        .width(thickness.dp)
                        .fillMaxHeight()
                        .background(columnColor)
                )
                // 有固定间距时使用固定宽度，否则平分剩余空间
                if (i < columnSpace.size) {
                    // A non-null entry gives a fixed dp gap after line i. A null entry falls
                    // through to a weighted gap.
                    columnSpace[i]?.apply {
                        Spacer(modifier = Modifier.width(this.dp))
                    } ?: if (i != column) {
                        Spacer(modifier = Modifier.weight(1f))
                    } else {}
                } else {
                    if (i != column) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun GridPreview() {
    Box(
        modifier = Modifier.size(300.dp)
    ) {
        GridView(
            4, 4,
            listOf(30.0, null, 30.0),
            border = true,
        )
    }
}
