/*
 * Describes a Glance home-screen widget paper. It supplies the item, tracker and grid styles that
 * the paper framework reads. makeBody lays out a header image above a padded grid panel that holds
 * the caller's content. The item and tracker styles use the same two dog drawables, so a finished
 * item and a successful tracked day look alike.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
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
import com.jalvidor.widgettodo.paper.listItemStyle.ImageListWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerWidgetStyle

class MissYouWidgetStyle : WidgetPaperStyle {
    override val itemStyle: ImageListWidgetItemStyle =
        ImageListWidgetItemStyle(
            finishedImage = R.drawable.miss_you_dog_check,
            normalImage = R.drawable.miss_you_dog_normal,
        )
    /**
     * Success maps to the check drawable and failure to the plain one, which mirrors itemStyle's
     * finished and normal images. The padding is given as a Double.
     */
    override val trackerStyle: ImageDateTrackerWidgetStyle =
        ImageDateTrackerWidgetStyle(
            successImage = R.drawable.miss_you_dog_check,
            failedImage = R.drawable.miss_you_dog_normal,
            padding = 8.0,
        )

    /**
     * Grid cells are drawn without a border. The panel in makeBody gets its frame from the
     * rounded-border background drawable instead.
     */
    override val trackGridStyle: TrackGridStyle =
        TrackGridStyle(border = false)

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Box(
            modifier = GlanceModifier.fillMaxSize()
        ) {
            Column(
                modifier = GlanceModifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header is fixed at 40dp tall. Its width is left to the image, and the Column
                // centers it.
                Image(
                    provider = ImageProvider(R.drawable.miss_you_dog),
                    contentDescription = null,
                    modifier = GlanceModifier
                        .height(40.dp),
                )
                // Box stacks its children in order, so the grid image is drawn first and
                // configuration.content() paints over it inside the 10dp padding.
                Box(modifier = GlanceModifier.padding(10.dp)) {
                    Image(
                        modifier = GlanceModifier.fillMaxSize()
                            .background(imageProvider = ImageProvider(R.drawable.round_corner_border_10)),
                        provider = ImageProvider(R.drawable.grid_background),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )
                    configuration.content()
                }
            }
        }
    }
}
