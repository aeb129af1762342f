/*
 * Draws the same weekday row for a Glance app widget, using Glance Row, Box and Text instead of
 * Compose UI, with each label centered in its own cell.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

@Composable
fun WeekDaysWidgetView(
    modifier: GlanceModifier = GlanceModifier,
    color: Color = Color.Gray,
    weekDays: Array<String> = arrayOf("一", "二", "三", "四", "五", "六", "日")
) {
    Row(modifier = modifier) {
        weekDays.forEach {
            // defaultWeight splits the row width evenly among the boxes, as weight 1f does in the
            // Compose version.
            Box(modifier = GlanceModifier.defaultWeight(), contentAlignment = Alignment.Center) {
                // Glance text takes its color through a ColorProvider that wraps the given Color.
                Text(text = it, style = TextStyle(color = ColorProvider(color = color)))
            }
        }
    }
}
