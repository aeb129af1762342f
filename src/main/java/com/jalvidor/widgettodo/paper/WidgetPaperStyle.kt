/*
 * Describes one widget look: makeBody draws the whole widget, while the properties supply title
 * settings and the grid, tracker-item and list-item styles, each with a default that an
 * implementation may override.
 */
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

    /**
     * Null means this style sets no title color or height.
     */
    val titleColor: Color? get() = null

    val titleHeight: Dp? get() = null

    val titleSize: TextUnit get() = 24.sp

    /**
     * These getters build a new object on every read, so changes to a returned instance are lost
     * on the next read unless the property is overridden.
     */
    val trackGridStyle: TrackGridStyle get() = TrackGridStyle()

    val trackerStyle: TrackerWidgetItemStyle get() = ColorImageDateTrackerWidgetStyle()

    val itemStyle: WidgetItemStyle get() = ImageCheckWidgetItemStyle()
}
