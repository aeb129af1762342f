/*
 * Supplies one widget paper style: it fixes the item, tracker and grid styles and a 16 sp title
 * size, and draws the body around slots taken from the configuration. makeBody stacks a rounded
 * background image under a column, with a header row for title and date above a bordered box for
 * the configuration's content. This class only places the title and content composables and does
 * not control what they draw.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.SeperateSquareWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerWidgetStyle

class ColorTopWidgetStyle : WidgetPaperStyle {
    override val itemStyle = SeperateSquareWidgetItemStyle()
    override val trackerStyle = ImageDateTrackerWidgetStyle(R.drawable.line_emoj_smile, R.drawable.line_emoj_cry)
    override val titleSize = 16.sp
    override val trackGridStyle = TrackGridStyle()

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // Box children stack in the order they are declared, so the image is painted beneath the
        // column, and the 10 dp padding insets both from the widget edge.
        Box(modifier = GlanceModifier.padding(10.dp).fillMaxSize()) {
            Image(
                provider = ImageProvider(R.drawable.round_corner_border_fill_15),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize()
            )
            Column(
                modifier = GlanceModifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val titleTextStyle = TextStyle(
                    color = ColorProvider(Color.Black),
                    fontSize = titleSize,
                    fontWeight = FontWeight.Bold
                )

                configuration.memo
                // The row is fixed at 35 dp with bottom alignment, so the labels, the title slot
                // and the date line up along the bottom of the header.
                Row(
                    modifier = GlanceModifier.height(35.dp).padding(bottom = 5.dp).fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Text("TITLE | ", style = titleTextStyle)
                    // This box and the spacer below both use the default weight, so they split the
                    // width left after the labels and the date equally, while the date box takes
                    // only its text width.
                    Box(modifier = GlanceModifier.defaultWeight(), contentAlignment = Alignment.BottomCenter) {
                        configuration.title()
                    }
                    Spacer(modifier = GlanceModifier.defaultWeight())
                    Text("DATE | ", style = titleTextStyle)
                    Box(modifier = GlanceModifier, contentAlignment = Alignment.BottomStart) {
                        // The date reuses titleTextStyle, so it is drawn in the same black, bold,
                        // 16 sp text as the labels.
                        Text(configuration.memo.dateDesc(), style = titleTextStyle)
                    }
                }
                // The configuration's content is drawn over a transparent rounded-border drawable,
                // below the fixed-height header.
                Box(modifier = GlanceModifier.fillMaxSize().background(ImageProvider(R.drawable.round_corner_border_transpatent_10))) {
                    configuration.content()
                }
            }
        }
    }
}
