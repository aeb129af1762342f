/*
 * Builds the home-screen widget form of the colour-circle paper with Glance composables, in the
 * same layer order as the app style: an optional border image, the grid background, then a column
 * of content, a 2dp divider and a footer with the title and a date badge. The border flag decides
 * whether the frame is drawn, the delete setting of the widget item style, and which drawable
 * backs the date. Everything shown is pulled from the WidgetConfiguration handed to makeBody, and
 * the date badge here has no click handler.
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
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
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
import com.jalvidor.widgettodo.HexToJetpackColor
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ColorCircleWidgetItemStyle

class ColorCircleWidgetStyle(
    val border: Boolean = true,
) : WidgetPaperStyle {

    override val titleSize: TextUnit = 18.sp

    /**
     * Delete is tied to the border flag, so a borderless widget gets item rows built with delete =
     * false.
     */
    override val itemStyle = ColorCircleWidgetItemStyle(delete = border)

    override val trackGridStyle = TrackGridStyle(color = Color.Black, false)

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // A Glance Box stacks its children in order, so the later grid image and column are drawn
        // over the border image; the 10dp padding insets every layer.
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(all = 10.dp),
        ) {
            if (border) {
                Image(
                    modifier = GlanceModifier
                        .fillMaxSize(),
                    provider = ImageProvider(R.drawable.round_corner_border_10),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
            }
            Image(
                modifier = GlanceModifier.fillMaxSize(),
                provider = ImageProvider(R.drawable.grid_background),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(vertical = 0.dp, horizontal = 5.dp),
            ) {
                // defaultWeight gives the content the height left after the divider box and the
                // footer row, keeping the footer pinned to the bottom.
                Box(
                    modifier = GlanceModifier.defaultWeight()
                ) {
                    configuration.content()
                }
                // DrawBottomLineForGrid is placed inside a full-width box fixed at 2dp high, which
                // bounds the divider's size.
                Box(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .height(2.dp),
                ) {
                    DrawBottomLineForGrid()
                }
                Row(
                    modifier = GlanceModifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title is not weighted, so it keeps its own width; the weighted Spacer
                    // after it takes the rest, pushing the date badge to the right end of the row.
                    configuration.title()
                    Spacer(
                        modifier = GlanceModifier.defaultWeight()
                    )
                    // The badge drawable is set through background before padding, so it also
                    // covers the 10dp horizontal insets; the text colour is the memo's hex
                    // contentColor converted by HexToJetpackColor and wrapped in a fixed
                    // ColorProvider.
                    Text(
                        text = configuration.memo.dateDesc(),
                        modifier = GlanceModifier
                            .height(20.dp)
                            .background(
                                if (border)
                                    ImageProvider(R.drawable.color_circle_background_transparent)
                                else ImageProvider(R.drawable.color_circle_background)
                            )
                            .padding(vertical = 0.dp, horizontal = 10.dp),
                        style = TextStyle(
                            color = ColorProvider(
                                color = HexToJetpackColor.getColor(
                                    configuration.memo.appearance.contentColor
                                )
                            ),
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            }
        }
    }
}
