/*
 * Builds one paper style for a Glance home-screen widget: a pink full-size backdrop under a
 * cropped grid image, a 50dp title band, and a padded content panel below it. makeBody nests
 * Boxes, so the children of each Box overlap and later children draw over earlier ones. The
 * content panel scales its background and insets its content differently when the memo is a
 * Tracker. The item, tracker and grid styles are exposed as properties for other renderers to use.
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

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.CrownTitleWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ColorImageDateTrackerWidgetStyle

class CrowTitleWidgetStyle : WidgetPaperStyle {
    override val titleSize: TextUnit = 18.sp

    override val itemStyle = CrownTitleWidgetItemStyle()

    /**
     * The grey text colour matches the weekDaysColor given to the grid style on the next property.
     */
    override val trackerStyle = ColorImageDateTrackerWidgetStyle(
        textColor = Color(0xFF888888)
    )

    override val trackGridStyle = TrackGridStyle(color = Color(0xFFFFE3E3), false, weekDaysColor = Color(0xFF888888))

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // The solid background colour fills any area the cropped grid image leaves uncovered.
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(Color(0xFFFAE3E3)),
        ) {
            // grid background
            Image(
                provider = ImageProvider(R.drawable.grid_background),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            200.dp

            Column(
                modifier = GlanceModifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // All four children are centred and overlap inside this 50dp band.
                // configuration.title() comes last, so the title draws over the corner, crow and
                // flower images.
                Box(
                    modifier = GlanceModifier.fillMaxWidth().height(50.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The corner decorations are inset 55dp from each side and pushed 15dp down
                    // from the top of the band.
                    Row(
                        modifier = GlanceModifier.padding(horizontal = 55.dp).padding(top = 15.dp).fillMaxWidth()
                    ) {
                        ComposableSingletonsCrowTitleWidgetStyleKt.titleCorners(this)
                    }

                    // FillBounds stretches the 30dp-high image to the width left after 76dp of
                    // padding on each side, so the image's aspect ratio is not kept.
                    Image(
                        provider = ImageProvider(R.drawable.crow_title),
                        contentDescription = null,
                        modifier = GlanceModifier.height(30.dp).fillMaxWidth().padding(horizontal = 76.dp),
                        contentScale = ContentScale.FillBounds,
                    )

                    Row(
                        modifier = GlanceModifier.padding(horizontal = 50.dp).fillMaxWidth(),
                    ) {
                        ComposableSingletonsCrowTitleWidgetStyleKt.flowerRow(this)
                    }

                    configuration.title()
                }

                // Takes the height below the title band, inset 10dp at the sides and 12dp at the
                // bottom.
                Box(
                    modifier = GlanceModifier.fillMaxSize()
                        .padding(horizontal = 10.dp).padding(bottom = 12.dp)
                ) {
                    // Tracker memos use Crop, which keeps the image's proportions and trims its
                    // edges. Every other memo type stretches the image to fill the panel.
                    Image(
                        provider = ImageProvider(R.drawable.crow_background),
                        contentDescription = null,
                        contentScale = if (configuration.memo.type != MemoType.Tracker) ContentScale.FillBounds else ContentScale.Crop,
                    )
                    // Non-tracker content gets 5dp of side padding so it sits inside the stretched
                    // artwork. Tracker content uses the full width.
                    Box(
                        modifier = GlanceModifier
                            .fillMaxSize()
                            .padding(horizontal = if (configuration.memo.type != MemoType.Tracker) 5.dp else 0.dp)
                    ) {
                        configuration.content()
                    }
                }
            }
        }
    }
}
