/*
 * Draws the brown widget variant as a Glance column on a cream background. The column holds a
 * fixed-height header, with a title image behind the configuration's title, then a padded area for
 * the configuration's content. Its item style and track grid colours let list rows and the grid
 * match the paper.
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
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.BrownDrawWidgetItemStyle

class BrownDrawWidgetStyle : WidgetPaperStyle {
    override val itemStyle = BrownDrawWidgetItemStyle()
    /**
     * Grid lines and weekday labels share one grey-blue colour.
     */
    override val trackGridStyle = TrackGridStyle(
        color = Color(0xFF707D8E),
        weekDaysColor = Color(0xFF707D8E)
    )

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(Color(0xFFF7F4EE)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header is 46dp tall and its image only 24dp, so centring leaves 11dp above and
            // below the image.
            Box(
                modifier = GlanceModifier.height(46.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    provider = ImageProvider(R.drawable.brown_title_background),
                    contentDescription = null,
                    modifier = GlanceModifier.height(24.dp),
                    contentScale = ContentScale.Fit,
                )

                // Emitted after the image, so the Box draws the title on top of it.
                configuration.title()
            }

            // fillMaxSize here takes what remains of the column below the 46dp header. The two
            // padding calls give 10dp on each side and 12dp at the bottom.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(horizontal = 10.dp)
                    .padding(bottom = 12.dp)
            ) {
                configuration.content()
            }
        }
    }
}
