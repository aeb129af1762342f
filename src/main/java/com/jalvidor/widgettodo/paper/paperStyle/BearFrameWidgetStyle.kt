/*
 * Draws a bear-themed paper for a Glance widget by stacking layers in one full-size Box, where
 * later children paint over earlier ones. The layers are a stretched background image, then a
 * white rounded card with a bear head, then the title row and the configuration's content on top.
 * The private Content and Title composables supply the card and the title frame. The padding of
 * the foreground column matches the card's insets, so the list sits inside the card.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.TrackerWidgetItemStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckWidgetItemStyle
import androidx.glance.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer

class BearFrameWidgetStyle : WidgetPaperStyle {
    override val trackGridStyle = TrackGridStyle(border = false)
    /**
     * Checked and unchecked rows use the bear drawables, and the two Long values are passed to the
     * item style unchanged.
     */
    override val itemStyle = ImageCheckWidgetItemStyle(
        R.drawable.bear_uncheck,
        R.drawable.bear_check,
        68465836457L,
        0L
    )
    override val titleColor = Color.White
    override val titleHeight = 20.dp

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // FillBounds stretches the background to the whole widget, ignoring the image's aspect
            // ratio.
            Image(
                provider = ImageProvider(R.drawable.bear_background),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            // The 40dp top padding equals the height of the title row below, so the card starts
            // right under the title. The 10dp sides and 12dp bottom match the content box, which
            // keeps the list inside the card.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(top = 40.dp)
                    .padding(horizontal = 10.dp)
                    .padding(bottom = 12.dp),
                content = { Content() }
            )

            Column(modifier = GlanceModifier.fillMaxHeight()) {
                Box(
                    modifier = GlanceModifier.defaultWeight(),
                    content = {}
                )

                Box(modifier = GlanceModifier.height(3.dp)) {
                }
            }

            Column(
                modifier = GlanceModifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // A 28dp-high frame centred in the 40dp row leaves 6dp above and below it. The
                    // title is then drawn over the frame, starting 30dp from the left edge.
                    Box(
                        modifier = GlanceModifier
                            .width(200.dp)
                            .height(28.dp),
                        content = { Title() }
                    )
                    configuration.title()
                }
                Box(
                    modifier = GlanceModifier
                        .padding(horizontal = 10.dp)
                        .padding(bottom = 12.dp)
                ) {
                    configuration.content()
                }
            }
        }
    }
}

@Composable
private fun Content() {
    // White rounded background without content
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(Color.White)
            .cornerRadius(8.dp),
    ) {
    }
    Column(modifier = GlanceModifier.fillMaxWidth()) {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp)
                .padding(top = 15.dp)
        ) {
            // The weighted spacer takes all the width left after the 40dp head, which pushes the
            // head to the right end. The head ends up 5dp inside the card and 15dp below its top,
            // so 55dp below the top of the widget.
            Spacer(modifier = GlanceModifier.defaultWeight().height(40.dp))
            Image(
                provider = ImageProvider(R.drawable.bear_head),
                contentDescription = null,
                modifier = GlanceModifier
                    .width(40.dp)
                    .height(40.dp),
            )
        }
        // This spacer takes the remaining height so the head row stays at the top of the card.
        Spacer(modifier = GlanceModifier.defaultWeight())
    }
}

@Composable
private fun Title() {
    // FillBounds stretches the frame to the 200 by 28dp box it is placed in.
    Image(
        provider = ImageProvider(R.drawable.bear_title_frame),
        contentDescription = null,
        contentScale = ContentScale.FillBounds
    )
}
