package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ColorImageDateTrackerWidgetStyle

class HappyDuckWidgetStyle : WidgetPaperStyle {
    override val trackGridStyle: TrackGridStyle =
        TrackGridStyle(contentColor = Color(0xFF497B73), showTrackMarginPadding = false)
    override val trackerStyle: ColorImageDateTrackerWidgetStyle =
        ColorImageDateTrackerWidgetStyle(finishedBackgroundColor = Color(0xFF497B73), imageBackgroundColor = Color(0xFF497B73))
    override val itemStyle: ImageCheckWidgetItemStyle =
        ImageCheckWidgetItemStyle(
            R.drawable.happy_duck_normal,
            R.drawable.happy_duck_check,
            0xFFA9A9,
            0xFF9CCDA5,
            false
        )

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        val imageSize = 60.dp
        Box(modifier = GlanceModifier.fillMaxSize()) {
            HappyDuckWidgetStyleMakeBodyClosure(imageSize, configuration)
        }
    }
}
