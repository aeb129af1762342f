/*
 * Defines a green-themed Glance widget style. It supplies the title colour and size, an
 * image-based check item style, an image tracker style and a weekday grid style. Its makeBody
 * composable fills the widget with a pale green panel. A header row holds the memo's date, the
 * title centred over a banner image, and an invisible copy of the date. Below it, a weighted
 * content panel sits under a decoration image. The caller's WidgetConfiguration supplies the date
 * text through memo and fills the title() and content() slots placed in this layout.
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

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerWidgetStyle

class GreenTitleWidgetStyle : WidgetPaperStyle {
    override val titleColor = Color(0xFFFFFFFF)
    override val titleSize = 18.sp
    /**
     * Item rows use the two green circle drawables for their check images, and the two colours are
     * passed as Long values rather than Color objects.
     */
    override val itemStyle = ImageCheckWidgetItemStyle(
        R.drawable.circle_green_border,
        R.drawable.circle_green_border_checkmark,
        0xFFFFFFL,
        0xFF000000L,
        leftCheck = false,
    )
    override val trackerStyle = ImageDateTrackerWidgetStyle(
        R.drawable.green_title_success,
        R.drawable.green_title_failed
    )
    /**
     * Grid lines are black at 10% alpha, and the seven weekday labels start on Monday.
     */
    override val trackGridStyle = TrackGridStyle(
        color = Color.Black.copy(0.1f),
        false,
        weekDays = arrayOf("Mon", "Tue", "Wen","Thr", "Fri","Sat","Sun"),
        weekDaysColor = Color(0xFF156D39)
    )

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // let only hands the finished modifier to the Box, so the background and 10dp padding
        // apply to the outermost container.
        GlanceModifier
            .fillMaxSize()
            .background(Color(0xFFE1EAE4))
            .padding(10.dp)
            .let { Box(modifier = it)
        {

            Column(
                modifier = GlanceModifier.fillMaxSize().padding(horizontal = 5.dp),
            ) {

                Row(
                    modifier = GlanceModifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val dateStyle = TextStyle(
                        color = ColorProvider(Color(0xFF2F9E5C)),
                        fontWeight = FontWeight.Normal,
                    )

                    // The visible date label has a fixed 20dp height with a drawable behind the
                    // text.
                    Text(
                        text = configuration.memo.dateDesc(),
                        modifier = GlanceModifier
                            .height(20.dp)
                            .padding(horizontal = 4.dp)
                            .background(
                            ImageProvider(R.drawable.green_title_date_background)
                        ), style = dateStyle
                    )
                    // defaultWeight gives the title box all row width left after the two date
                    // labels, so equal label widths on both sides keep the title centred.
                    GlanceModifier.defaultWeight().let {
                        Box(modifier = it, contentAlignment = Alignment.Center) {
                            // Box stacks its children in order, so this banner is drawn first and
                            // the title from configuration.title() lands on top of it.
                            Image(
                                modifier = GlanceModifier.height(30.dp),
                                provider = ImageProvider(R.drawable.green_title_background),
                                contentDescription = null
                            )
                            configuration.title()
                        }
                    }
                    // Invisible copy of the date label, balancing the row so the title stays centered
                    val style = TextStyle(
                        color = ColorProvider(Color.Transparent),
                        fontWeight = FontWeight.Normal,
                    )

                    Text(
                        text = configuration.memo.dateDesc(),
                        modifier = GlanceModifier.padding(horizontal = 4.dp),
                        style = style
                    )
                }
                // The spacer adds 10dp between the header row and the content panel.
                Spacer(modifier = GlanceModifier.height(10.dp))
                // This box takes all remaining column height through defaultWeight.
                GlanceModifier
                    .defaultWeight()
                    .let {
                        Box(
                            modifier = it,
                            contentAlignment = Alignment.TopCenter
                        )
                        {
                            // Offsetting the panel 10dp from the top lets the decoration image,
                            // aligned top-centre, overlap the panel's upper edge.
                            GlanceModifier.padding(top = 10.dp)
                                .let { Box(modifier = it)
                                {
                                    // FillBounds stretches the background to the panel's size,
                                    // ignoring its aspect ratio, and configuration.content() is
                                    // drawn over it.
                                    Image(
                                        provider = ImageProvider(R.drawable.green_title_content_background),
                                        null,
                                        modifier = GlanceModifier.fillMaxSize(),
                                        contentScale = ContentScale.FillBounds
                                    )
                                    configuration.content()
                                } }

                            // This image is drawn last, so it sits above the content panel. It is
                            // 20dp tall with 10dp horizontal padding.
                            Image(
                                modifier = GlanceModifier.height(20.dp).padding(horizontal = 10.dp),
                                provider = ImageProvider(R.drawable.green_title_decorate),
                                contentDescription = null
                            )

                        }
                    }
            }
        } }
    }

}
