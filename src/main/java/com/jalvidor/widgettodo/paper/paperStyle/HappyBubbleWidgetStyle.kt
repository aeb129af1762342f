/*
 * Supplies the happy-bubble paper style. It pairs image-based checkbox items and a blue tracker
 * grid and tracker with a body that delegates all layout to a closure object. makeBody builds that
 * closure from a 40 dp image size and the configuration, then calls it at once inside a Glance
 * Box.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.layout.Box
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ColorImageDateTrackerWidgetStyle

class HappyBubbleWidgetStyle : WidgetPaperStyle {
    override val itemStyle: ImageCheckWidgetItemStyle = ImageCheckWidgetItemStyle(
        normalImage = R.drawable.happy_bubble_normal,
        checkImage = R.drawable.happy_bubble_check,
        0x88FFA9A9,
        0L,
        false
    )


    override val trackGridStyle: TrackGridStyle = TrackGridStyle(
        weekDaysColor = Color(0xFF265296),
        border = false,
        color = Color(0xFF265296)
    )

    override val trackerStyle: ColorImageDateTrackerWidgetStyle = ColorImageDateTrackerWidgetStyle(
        textColor = Color(0xFF265296),
        successColor = Color(0xFF265296)
    )

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        val starImageSize = 40.dp
        // The closure is built inside the content lambda, so each time the Box content runs, a
        // fresh instance is created and invoked.
        Box(content = { HappyBubbleWidgetStyleMakeBodyClosure(starImageSize, configuration)() })
    }
}
