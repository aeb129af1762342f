/*
 * Lays out the home-screen widget version of the cat paper with Glance. It uses the same 80dp cat
 * image, 5dp-padded box and stretched border image as the app style, but builds them from
 * GlanceModifier and ImageProvider instead of Compose UI types.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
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
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckWidgetItemStyle

class HelloCatWidgetStyle : WidgetPaperStyle {
    /**
     * Uses the widget variant of the item style with the same deleteLine value as the app version.
     */
    override val itemStyle: ImageCheckWidgetItemStyle = ImageCheckWidgetItemStyle(deleteLine = 0xFF000000)

    override val trackGridStyle: TrackGridStyle = TrackGridStyle(border = false)

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Box(modifier = GlanceModifier.fillMaxSize()) {
            // No horizontal alignment is given, so the Row places its children from the start.
            Row(
                modifier = GlanceModifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = GlanceModifier.width(80.dp),
                    provider = ImageProvider(R.drawable.hello_cat),
                    contentDescription = null
                )
                // The padding insets both the border image and the content by 5dp.
                Box(modifier = GlanceModifier.padding(5.dp)) {
                    // Drawn first in the Box so that the content from configuration.content()
                    // appears over the stretched border.
                    Image(
                        provider = ImageProvider(R.drawable.round_corner_border_10),
                        contentDescription = null,
                        modifier = GlanceModifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    configuration.content()
                }
            }
        }
    }
}
