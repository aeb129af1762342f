package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import java.util.concurrent.atomic.AtomicReference

import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.PlainSquareWidgetItemStyle

class RabitCloudWidgetStyle : WidgetPaperStyle {
    override val itemStyle: PlainSquareWidgetItemStyle = PlainSquareWidgetItemStyle()
    override val titleSize: TextUnit = 16.sp
    override val trackGridStyle: TrackGridStyle = TrackGridStyle(Color.Transparent, false)

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        val rabitSize = 32.dp
        // Shared with the row closures below
        val decorateSize = AtomicReference<Dp?>(24.dp)
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            content = RabitCloudWidgetStyleMakeBodyClosure(decorateSize, rabitSize, configuration)
        )
    }
}
