package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ColorImageDateTrackerWidgetStyle

interface WidgetPaperStyle {
    @Composable
    fun makeBody(configuration: WidgetConfiguration)

    fun getTitleColor(): Color? {
        return null
    }

    fun getTitleHeight(): Dp? {
        return null
    }

    fun getTitleSize(): TextUnit {
        return 24.sp
    }

    fun getTrackGridStyle(): TrackGridStyle {
        return TrackGridStyle()
    }

    fun getTrackerStyle(): TrackerWidgetItemStyle {
        return ColorImageDateTrackerWidgetStyle()
    }

    fun getItemStyle(): WidgetItemStyle {
        return ImageCheckWidgetItemStyle()
    }
}
