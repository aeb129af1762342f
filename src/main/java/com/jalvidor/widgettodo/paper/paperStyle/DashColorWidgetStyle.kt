/*
 * Draws a to-do widget's paper in Glance as layers stacked in one Box, where each later layer
 * paints over the earlier ones: a filled rotated rounded rectangle, a rounded border, a dashed
 * rounded outline, and then the caller's content. Nested insets add up, so the dashed outline sits
 * 20dp inside the widget edge and the content sits 20dp in vertically and 25dp horizontally. The
 * body calls only configuration.content() and never draws a title.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckWidgetItemStyle

class DashColorWidgetStyle : WidgetPaperStyle {
    override val titleSize: TextUnit = 18.sp
    override val itemStyle: ImageCheckWidgetItemStyle =
        ImageCheckWidgetItemStyle(
            R.drawable.circle_yellow_background,
            R.drawable.circle_yellow_background_checkmark,
            0L,
            0xFF000000,
            false
        )
    override val trackGridStyle: TrackGridStyle = TrackGridStyle(Color.Black, false)

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Box {
            // Putting padding before fillMaxSize still leaves the fill 10dp in from each edge, the
            // same area as the border box below, so the fill and the border line up.
            Image(
                provider = ImageProvider(R.drawable.rounded_rectangle_fill_rotate),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = GlanceModifier.padding(10.dp).fillMaxSize()
            )

            Box(GlanceModifier.fillMaxSize().padding(10.dp)) {
                Image(
                    provider = ImageProvider(R.drawable.round_corner_border_15),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = GlanceModifier.fillMaxSize()
                )

                // This second 10dp inset is nested inside the first, so the dashed outline lands
                // 20dp from the widget edge and 10dp inside the solid border.
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(10.dp)
                ) {
                    Image(
                        provider = ImageProvider(R.drawable.dashed_rounded_rectangle),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                        modifier = GlanceModifier.fillMaxSize()
                    )

                    Column(
                        modifier = GlanceModifier.fillMaxSize().padding(horizontal = 5.dp)
                    ) {
                        // defaultWeight gives this only child of the column all of the column's
                        // height, so the content fills the dashed frame minus the 5dp side
                        // padding.
                        Box(
                            modifier = GlanceModifier.defaultWeight()
                        ) {
                            configuration.content()
                        }
                    }
                }
            }
        }
    }
}
