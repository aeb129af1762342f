/*
 * Holds mutable drawing options for a tracker grid: line color, border, line width, and the
 * weekday header labels and their color.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.ui.graphics.Color

class TrackGridStyle(
    var color: Color = Color.Black,
    var border: Boolean = true,
    var lineWidth: Double = 1.0,
    var weekDays: Array<String> = arrayOf("一", "二", "三", "四", "五", "六", "日"),
    var weekDaysColor: Color = Color.Black,
)
