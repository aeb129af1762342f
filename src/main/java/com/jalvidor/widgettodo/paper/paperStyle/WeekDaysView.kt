/*
 * Draws one Compose row of weekday labels, one centered Text per weekDays entry in array order,
 * all in the same color; an empty array leaves the row empty.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun WeekDaysView(
    modifier: Modifier = Modifier,
    color: Color = Color.Gray,
    weekDays: Array<String> = arrayOf("一", "二", "三", "四", "五", "六", "日")
) {
    Row(modifier = modifier) {
        weekDays.forEach {
            // Weight 1f gives every label an equal share of the row width, so seven labels each
            // take a seventh.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                Text(text = it, color = color)
            }
        }
    }
}
