/*
 * Draws a Glance app widget body as a rounded, colored panel with a header row above a content
 * area, and pairs it with the item, tracker and grid styles for this look. makeBody nests a padded
 * outer Box, a rounded Column, a 40 dp header Row and a content Box. The caller's configuration
 * supplies the title and content composables, and this style only positions them.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.appwidget.cornerRadius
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
import androidx.glance.layout.width

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.CupDashWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.CircleColorTrackerWidgetStyle

class CupDashWidgetStyle : WidgetPaperStyle {

    override val itemStyle = CupDashWidgetItemStyle()
    override val titleHeight: Dp = 20.dp
    /**
     * Only weekDaysColor is named; the other two arguments are passed by position.
     */
    override val trackGridStyle = TrackGridStyle(Color.White, false, weekDaysColor = Color(0xFF143648))
    override val trackerStyle = CircleColorTrackerWidgetStyle()

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // The 10 dp padding insets the rounded panel from the widget's edges, so its corners stay
        // visible.
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(10.dp)
        ) {

            Column(
                modifier = GlanceModifier.fillMaxSize().background(Color(0xFFB0D5D1)).cornerRadius(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Row(
                    modifier = GlanceModifier.fillMaxWidth().height(40.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // defaultWeight gives this box the row width left after the 6 dp spacer and
                    // the 30 dp image. In a 300 dp row that is 264 dp, and the 20 dp end padding
                    // leaves 244 dp for the title.
                    Box(
                        modifier = GlanceModifier.height(30.dp).padding(end = 20.dp).defaultWeight(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Box stacks children in order, so the image is the backdrop and the title
                        // draws over it. FillBounds stretches the image to the box without keeping
                        // its aspect ratio.
                        Image(
                            provider = ImageProvider(R.drawable.cup_title),
                            contentDescription = null,
                            modifier = GlanceModifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds,
                        )

                        configuration.title()
                    }

                    Spacer(modifier = GlanceModifier.width(6.dp))
                    Image(
                        provider = ImageProvider(R.drawable.cup_flower),
                        contentDescription = null,
                        modifier = GlanceModifier.height(30.dp).width(30.dp)
                    )

                }

                // The content fills the height left below the header, kept off the panel's rounded
                // edges by the side and bottom padding.
                Box(modifier = GlanceModifier.fillMaxSize().padding(bottom = 12.dp).padding(horizontal = 10.dp)) {
                    configuration.content()
                }
            }
        }

    }
}
