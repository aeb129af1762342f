/*
 * Draws grid lines for a Glance widget out of thin colored Boxes. A Column of equal-weight rows
 * each draws a line at its top and ends with one bottom line. Over it, a Row of columns each draws
 * a line at its left and ends with one right line. When border is false, the outer lines are drawn
 * transparent and only the inner lines show.
 */
package com.jalvidor.widgettodo.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width

// GridView 的 Glance 版本（桌面小组件用）
@Composable
fun GridWidgetView(
    column: Int = 7,
    row: Int = 6,
    columnSpace: List<Double?> = listOf(),
    thickness: Double = 1.0,
    color: Color = Color.Gray,
    border: Boolean = true,
) {
    Box(modifier = GlanceModifier.fillMaxSize()) {
        // 绘制水平线
        Column(modifier = GlanceModifier.fillMaxSize()) {
            for (i in 0 until row) {
                Column(modifier = GlanceModifier.fillMaxWidth().defaultWeight()) {
                    // Only the first row's top line can be hidden. For example, row = 6 with
                    // border false shows 5 horizontal lines.
                    val rowColor = if (border || i != 0) color else Color.Transparent
                    Box(modifier = GlanceModifier.height(thickness.dp).fillMaxWidth().background(rowColor)) {}
                    Spacer(modifier = GlanceModifier.defaultWeight())
                }
            }
            // Closes the bottom edge; without it, the grid would have only the top line of each
            // row.
            Box(modifier = GlanceModifier.height(thickness.dp).fillMaxWidth().background(if (border) color else Color.Transparent)) {}
        }

        // 绘制垂直线
        Row(modifier = GlanceModifier.fillMaxSize()) {
            for (i in 0 until column) {
                val columnColor = if (border || i != 0) color else Color.Transparent
                // 有固定间距时使用固定宽度，否则平分剩余空间
                val space = columnSpace.getOrNull(i)
                Row(
                    modifier = if (space != null) {
                        // The width includes the line's thickness, so space is the gap after the
                        // line. For example, space 20 with thickness 1 gives a 21 dp column.
                        // Indexes past the end of columnSpace, and null entries, fall back to
                        // weight.
                        GlanceModifier.width((space + thickness).dp).fillMaxHeight()
                    } else {
                        GlanceModifier.defaultWeight().fillMaxHeight()
                    }
                ) {
                    Box(modifier = GlanceModifier.width(thickness.dp).fillMaxHeight().background(columnColor)) {}
                    Spacer(modifier = GlanceModifier.defaultWeight())
                }
            }
            // Closes the right edge, matching the extra bottom line.
            Box(modifier = GlanceModifier.width(thickness.dp).fillMaxHeight().background(if (border) color else Color.Transparent)) {}
        }
    }
}
