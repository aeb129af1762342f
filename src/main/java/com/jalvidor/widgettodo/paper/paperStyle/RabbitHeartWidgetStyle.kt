/*
 * Draws a rabbit-heart themed widget paper: fixed item, grid and tracker styles are exposed as
 * properties, and makeBody lays out the visible body. makeBody stacks layers inside Glance Boxes,
 * where later children draw above earlier ones: a full-size decorative background, two inset frame
 * images, a rabbit image at the bottom-left, and a foreground column holding the configuration's
 * title and content slots. Reordering these children changes what covers what.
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
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ColorImageDateTrackerWidgetStyle
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.width

/**
 * Each style property is built once per instance, so repeated reads return the same object.
 */
class RabbitHeartWidgetStyle : WidgetPaperStyle {
    /**
     * List items switch between the normal and check rabbit-heart drawables, with the remaining
     * arguments passed by position.
     */
    override val itemStyle: ImageCheckWidgetItemStyle =
        ImageCheckWidgetItemStyle(
            normalImage = R.drawable.rabbit_heart_normal,
            checkImage = R.drawable.rabbit_heart_check,
            0L,
            0xFF000000,
            false
        )

    /**
     * Grid cells are white at 80% opacity so the decoration shows through, with no border and the
     * same grey weekday labels as the tracker text.
     */
    override val trackGridStyle: TrackGridStyle =
        TrackGridStyle(
            color = Color.White.copy(
                alpha = 0.8f
            ),
            border = false,
            weekDaysColor = Color(0xFF666666)
        )

    override val trackerStyle: ColorImageDateTrackerWidgetStyle =
        ColorImageDateTrackerWidgetStyle(textColor = Color(0xFF666666))

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Box(
            modifier = GlanceModifier.fillMaxSize()
        ) {
            // FillBounds stretches the decoration to the whole box without keeping its aspect
            // ratio.
            Image(
                provider = ImageProvider(R.drawable.rabbit_heart_decorate),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            // Everything inside is inset 10dp at the sides, 20dp at the top and 10dp at the
            // bottom.
            Box(
                modifier = GlanceModifier.fillMaxSize()
                    .padding(horizontal = 10.dp)
                    .padding(top = 20.dp, bottom = 10.dp)
            ) {
                Image(
                    provider = ImageProvider(R.drawable.have_start_inner),
                    contentDescription = null,
                    modifier = GlanceModifier,
                    contentScale = ContentScale.FillBounds,
                )
                // Its own padding adds to the parent's, so this copy sits 20dp in at the sides,
                // 40dp from the top and 20dp from the bottom of the widget.
                Image(
                    provider = ImageProvider(R.drawable.have_start_inner),
                    contentDescription = null,
                    modifier = GlanceModifier.padding(horizontal = 10.dp).padding(top = 20.dp, bottom = 10.dp),
                    contentScale = ContentScale.FillBounds,
                )

                // The rabbit layer comes before the text column, so the title and content draw on
                // top of it.
                Column(
                    modifier = GlanceModifier.fillMaxSize()
                ) {
                    RabbitHeartWidgetStyleContent()
                }
                Column(
                    modifier = GlanceModifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    configuration.memo
                    // The title band is a fixed 40dp tall, with 30dp side padding and the title
                    // centred.
                    Box(
                        modifier = GlanceModifier.height(40.dp).fillMaxWidth().padding(horizontal = 30.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        configuration.title()
                    }

                    // Content takes the height left below the title band, keeping a 12dp gap at
                    // the bottom.
                    Box(
                        modifier = GlanceModifier.padding(horizontal = 10.dp).padding(bottom = 12.dp).fillMaxSize()
                    ) {
                        configuration.content()
                    }
                }
            }
        }
    }

}

@Composable
fun RabbitHeartWidgetStyleContent() {
    Column(modifier = GlanceModifier.fillMaxSize()) {
        // Push the rabbit to the bottom of the frame
        Spacer(modifier = GlanceModifier.defaultWeight())

        Row(
            modifier = GlanceModifier.fillMaxWidth(),
        ) {
            Image(
                provider = ImageProvider(R.drawable.rabbit_heart_rabbit),
                contentDescription = null,
                modifier = GlanceModifier.width(100.dp).height(100.dp)
            )

            // This weighted spacer takes the leftover width, which keeps the 100dp rabbit at the
            // left edge.
            Spacer(modifier = GlanceModifier.defaultWeight())
        }
    }
}
