/*
 * Defines a widget paper style that fixes a 16 sp title, an item style and a transparent track
 * grid. It draws its body as a full-size Glance Box whose content comes from a closure built from
 * the configuration and two fixed sizes. A separate composable stacks two drawable images, a
 * rounded border and a grid background, both scaled with FillBounds so they stretch rather than
 * crop.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.PlainSquareWidgetItemStyle
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxWidth
import com.jalvidor.widgettodo.R

class RabitCloudWidgetStyle : WidgetPaperStyle {
    override val itemStyle: PlainSquareWidgetItemStyle = PlainSquareWidgetItemStyle()
    override val titleSize: TextUnit = 16.sp
    override val trackGridStyle: TrackGridStyle = TrackGridStyle(Color.Transparent, false)

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // Both sizes are fixed dp values, handed with the configuration to the body closure on
        // each composition of makeBody.
        val rabitSize = 32.dp
        // Shared with the row closures below
        val decorateSize = 24.dp
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            content = { RabitCloudWidgetStyleMakeBodyClosure(decorateSize, rabitSize, configuration)() }
        )
    }
}

/**
 * 兔子与云朵组件样式：圆角边框 + 网格背景
 */
@Composable
fun RabitCloudBackground() {
            // The border fills the whole available area through fillMaxSize.
            Image(
                provider = ImageProvider(R.drawable.round_corner_border_10),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // This image has no size modifier, unlike the border, so its bounds come from the
            // drawable and the parent layout.
            Image(
                provider = ImageProvider(R.drawable.grid_background),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
}
