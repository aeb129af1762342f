/*
 * A paper style that pairs a LineEmojTrackerWidgetStyle tracker and ColorNumberWidgetItemStyle
 * items with a 16sp title. Its body is a full-size, horizontally centered Column whose children
 * come from SquareBorderWidgetStyleMakeBodyClosure.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize

import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ColorNumberWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.LineEmojTrackerWidgetStyle

class SquareBorderWidgetStyle : WidgetPaperStyle {

    /**
     * This is a getter, so 16.sp is built on each read instead of being stored.
     */
    override val titleSize: TextUnit
        get() = 16.sp
    override val trackerStyle: LineEmojTrackerWidgetStyle = LineEmojTrackerWidgetStyle()
    override val itemStyle: ColorNumberWidgetItemStyle = ColorNumberWidgetItemStyle()

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // The content lambda hands the configuration and this style to
        // SquareBorderWidgetStyleMakeBodyClosure, then invokes the returned lambda with the
        // ColumnScope receiver.
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = { SquareBorderWidgetStyleMakeBodyClosure(configuration, this@SquareBorderWidgetStyle)(this) }
        )
    }
}
