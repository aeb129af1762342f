/*
 * Draws a Glance widget body framed by a drawable background, with a header row and a content area
 * below it. The header places a title strip between a left and a right ornament image. The content
 * area holds the widget's main content. makeBody builds only this frame and fills its two slots by
 * calling configuration.title() and configuration.content(). Its item style, tracker style and
 * 16sp title size are supplied alongside makeBody.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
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
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ObjectNumberWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.StartTrackerWidgetStyle

class ObjectPaperWidgetStyle : WidgetPaperStyle {
    override val itemStyle = ObjectNumberWidgetItemStyle()

    override val trackerStyle = StartTrackerWidgetStyle()

    override val titleSize = 16.sp
    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // The outer Box paints the background drawable over the full widget, and the Column sits
        // on top of it.
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(ImageProvider(R.drawable.object_background))
        ) {
            Column(
                modifier = GlanceModifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = GlanceModifier.padding(horizontal = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        provider = ImageProvider(R.drawable.object_decorate_left),
                        modifier = GlanceModifier.size(40.dp),
                        contentDescription = null
                    )
                    // defaultWeight gives the strip whatever width the two 40dp images leave in
                    // the row. The strip is 30dp high, shorter than the images, so the row's
                    // vertical centering lines it up with their middles.
                    Box(
                        modifier = GlanceModifier
                            .defaultWeight()
                            .background(ImageProvider(R.drawable.object_title_background))
                            .height(30.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Whatever title composable the configuration supplies is centered inside
                        // the strip.
                        configuration.title()
                    }
                    Image(
                        provider = ImageProvider(R.drawable.object_decorate_right),
                        modifier = GlanceModifier.size(40.dp),
                        contentDescription = null
                    )
                }

                // The two padding calls stack: 10dp on the left and right, then 12dp at the
                // bottom.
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
}
