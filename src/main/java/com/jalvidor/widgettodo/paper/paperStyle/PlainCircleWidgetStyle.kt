/*
 * Defines a plain paper style with circle list items and circle color trackers. It sets a 24sp
 * title size, and its body stacks a 46dp title band above the configuration's content, both
 * centered horizontally in a full-size column.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import com.jalvidor.widgettodo.paper.TrackerWidgetItemStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.CircleWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.CircleColorTrackerWidgetStyle

class PlainCircleWidgetStyle : WidgetPaperStyle {
    override val titleSize: TextUnit = 24.sp

    /**
     * Created once per style instance.
     */
    override val itemStyle: CircleWidgetItemStyle = CircleWidgetItemStyle()

    /**
     * Unlike itemStyle, this getter builds a new CircleColorTrackerWidgetStyle on each read.
     */
    override val trackerStyle: TrackerWidgetItemStyle
        get() = CircleColorTrackerWidgetStyle()

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title band has a fixed 46dp height with the title centered in it.
            Box(
                modifier = GlanceModifier.height(46.dp),
                contentAlignment = Alignment.Center
            ) {
                configuration.title()
            }
            // The content fills what remains, inset 10dp on each side and 12dp at the bottom.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(horizontal = 10.dp)
                    .padding(bottom = 12.dp)
            ) {
                configuration.content()
            }
        }
    }
}
