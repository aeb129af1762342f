/*
 * Lays out a layered widget. A cropped white grid image fills the area. A rounded white card
 * starts 30 dp down, inset 10 dp at the sides and 12 dp at the bottom, and holds the
 * configuration's content. Two 35 dp side columns filled by helper closures frame the card, and a
 * 70 dp header band stacks a crown image, two rabbit images and the configuration's title. Each
 * Box paints its children in declaration order, so the header, declared last, overlaps the top of
 * the card area.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckWidgetItemStyle

class RabbitCrownWidgetStyle : WidgetPaperStyle {
    /**
     * Only three arguments are passed, so the remaining constructor parameters take their
     * defaults.
     */
    override val itemStyle = ImageCheckWidgetItemStyle(
        R.drawable.rabbit_crown_normal,
        R.drawable.rabbit_crown_check,
        0xFF87343E,
    )

    override val trackGridStyle: TrackGridStyle =
        TrackGridStyle(border = false)

    @SuppressLint("RestrictedApi")
    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {

        Box(contentAlignment = Alignment.TopCenter, modifier = GlanceModifier.fillMaxSize()) {
            Image(
                provider = ImageProvider(R.drawable.grid_background_white),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // The 30 dp top padding starts the card below the header's top edge, and the 70 dp
            // header then overlaps it by 40 dp.
            Box(
                GlanceModifier
                    .fillMaxSize()
                    .padding(top = 30.dp),
                contentAlignment = Alignment.Center
            ) {
                // The 10 dp side inset matches the 10 dp spacers in the Row below, so the side
                // columns line up with the card's edges.
                Box(
                    GlanceModifier
                        .fillMaxSize()
                        .padding(horizontal = 10.dp)
                        .padding(bottom = 12.dp)
                ) {
                    Image(
                        provider = ImageProvider(R.drawable.round_corner_10),
                        contentDescription = null,
                        modifier = GlanceModifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )

                    // Content starts 25 dp below the card top, which is 55 dp from the widget top,
                    // and 15 dp inside each card edge, which is 25 dp from the widget sides.
                    Box(
                        GlanceModifier
                            .fillMaxSize()
                            .padding(top = 25.dp)
                            .padding(horizontal = 15.dp)
                    ) {
                        configuration.content()
                    }
                }

                // Declared after the card, so the columns overlay it. The weighted spacer takes
                // all width left after 10 + 35 + 35 + 10 = 90 dp, which pushes the columns to the
                // two edges.
                Row(GlanceModifier.fillMaxSize()) {
                    Spacer(modifier = GlanceModifier.width(10.dp))
                    Column(GlanceModifier.fillMaxHeight().width(35.dp)) {
                        ComposableSingletonsRabbitCrownWidgetStyleKtClosure(this)
                    }
                    Spacer(modifier = GlanceModifier.defaultWeight())
                    Column(GlanceModifier.fillMaxHeight().width(35.dp)) {
                        ComposableSingletonsRabbitCrownWidgetStyleKtClosure4(this)
                    }
                    Spacer(modifier = GlanceModifier.width(10.dp))
                }
            }

            // The crown, the rabbit row and the title column are stacked centred in this band,
            // each painting over the one before.
            Box(
                GlanceModifier.fillMaxWidth().height(70.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    provider = ImageProvider(R.drawable.rabbit_crown),
                    contentDescription = null,
                    modifier = GlanceModifier
                        .height(60.dp).fillMaxWidth().padding(horizontal = 30.dp),
                    contentScale = ContentScale.FillBounds
                )

                // Three equal-weight spacers split the leftover width into equal gaps around the
                // two 50 dp-tall rabbits. The 15 dp top padding moves them down from the band's
                // top.
                Row(
                    modifier = GlanceModifier
                        .padding(horizontal = 5.dp)
                        .padding(top = 15.dp).fillMaxWidth()
                ) {
                    Spacer(modifier = GlanceModifier.defaultWeight())
                    Image(
                        provider = ImageProvider(R.drawable.rabbit_crown_rabbit_left),
                        contentDescription = null,
                        modifier = GlanceModifier.height(50.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(modifier = GlanceModifier.defaultWeight())
                    Image(
                        provider = ImageProvider(R.drawable.rabbit_crown_rabbit_right),
                        contentDescription = null,
                        modifier = GlanceModifier.height(50.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(modifier = GlanceModifier.defaultWeight())
                }
                // The Column is centred as a whole, so the 10 dp spacer below the title shifts the
                // title 5 dp above the band's centre.
                Column {
                    configuration.title()
                    Spacer(modifier = GlanceModifier.height(10.dp))
                }
            }

        }

    }
}
