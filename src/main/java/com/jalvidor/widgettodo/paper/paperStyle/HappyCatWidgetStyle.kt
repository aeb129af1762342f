/*
 * Supplies a widget paper style that draws a solid colored background, a cat picture at a fixed
 * width on the left, and the caller's content on a card to its right. The card stacks a
 * rounded-corner image, a grid image and then the content. The style also exposes a numbered item
 * style and a borderless grid style for the rest of the widget to use. makeBody must run inside a
 * Glance composition.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.width

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ColorNumberWidgetItemStyle

class HappyCatWidgetStyle : WidgetPaperStyle {
    override val itemStyle: ColorNumberWidgetItemStyle = ColorNumberWidgetItemStyle()
    /**
     * Grid cells drawn with this style have no border.
     */
    override val trackGridStyle: TrackGridStyle = TrackGridStyle(border = false)

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // The outer box fills the whole widget so the background color covers everything behind
        // the row.
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(Color(0xFFDAEEE3))
        ) {
            // The row places the picture and the card side by side, both centered vertically.
            Row(
                modifier = GlanceModifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fixed 80dp width leaves the rest of the row for the card. With a null
                // contentDescription, accessibility services treat the picture as decoration.
                Image(
                    provider = ImageProvider(R.drawable.happy_cat),
                    contentDescription = null,
                    modifier = GlanceModifier.width(80.dp)
                )

                // Children of a Box are drawn in order, so each later child sits on top of the
                // earlier ones.
                Box(
                    modifier = GlanceModifier
                        .padding(5.dp)
                ) {
                    // FillBounds stretches the rounded-corner drawable to the box's full size,
                    // ignoring its aspect ratio.
                    Image(
                        provider = ImageProvider(R.drawable.round_corner_10),
                        contentDescription = null,
                        modifier = GlanceModifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    Image(
                        provider = ImageProvider(R.drawable.grid_background),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )
                    // The content is emitted last, so it is drawn above both background images.
                    configuration.content()
                }
            }
        }
    }
}
