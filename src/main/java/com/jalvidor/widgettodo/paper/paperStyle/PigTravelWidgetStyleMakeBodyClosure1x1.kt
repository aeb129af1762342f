/*
 * Returns a composable lambda that, when invoked inside a Glance composition, fills the widget
 * with a decorative image frame of three columns in one row. The outer columns size to their
 * content and sit at the left and right edges. The middle column and the weighted spacers share
 * the width left between them. Corner images use the square cornerImageSize, and the strips and
 * balloon are sized from smallTextSize.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R

// Decorative frame: corner images on the left and right columns, top/bottom strips in the middle
internal fun PigTravelWidgetStyleMakeBodyClosure1x1(cornerImageSize: Dp, smallTextSize: Dp): @Composable () -> Unit = {
    Row(GlanceModifier.fillMaxSize()) {
        // Content-sized column: it carries no width or weight, so its widest child, the square
        // corner image, sets its width.
        Column(GlanceModifier.fillMaxHeight(), horizontalAlignment = Alignment.Start) {
            Image(
                provider = ImageProvider(R.drawable.pig_travel_travel),
                contentDescription = null,
                modifier = GlanceModifier.width(cornerImageSize).height(cornerImageSize),
            )
            // This spacer, the side strip and the spacer below carry equal weight, so they split
            // the height left after the two corners: a 120dp column with 24dp corners gives each
            // 24dp.
            Spacer(GlanceModifier.defaultWeight())
            // Strip width is two-thirds of smallTextSize, e.g. 12dp gives 8dp.
            Image(
                provider = ImageProvider(R.drawable.pig_travel_left),
                contentDescription = null,
                modifier = GlanceModifier.defaultWeight().width(smallTextSize * 2 / 3),
            )
            Spacer(GlanceModifier.defaultWeight())
            Image(
                provider = ImageProvider(R.drawable.pig_travel_book),
                contentDescription = null,
                modifier = GlanceModifier.width(cornerImageSize).height(cornerImageSize),
            )
        }
        // Only these spacers and the middle column carry weight in the row, so they take all the
        // width the outer columns leave.
        Spacer(GlanceModifier.defaultWeight())
        Column(GlanceModifier.fillMaxHeight().defaultWeight()) {
            Image(
                provider = ImageProvider(R.drawable.pig_travel_top),
                contentDescription = null,
                modifier = GlanceModifier.defaultWeight().height(smallTextSize),
                contentScale = ContentScale.Fit,
            )
            Spacer(GlanceModifier.defaultWeight())
            // Fixed height with no weight: the weighted strip and spacer above push it to the
            // bottom edge.
            Image(
                provider = ImageProvider(R.drawable.pig_travel_grass),
                contentDescription = null,
                modifier = GlanceModifier.height(smallTextSize * 2 / 3),
            )
        }
        Spacer(GlanceModifier.defaultWeight())
        // Mirrors the left column, aligned to the end so its images sit on the right edge.
        Column(modifier = GlanceModifier.fillMaxHeight(), horizontalAlignment = Alignment.End) {
            // The top slot here is a weighted balloon, not a square corner, so this column has
            // only one fixed-size image.
            Image(
                provider = ImageProvider(R.drawable.pig_travel_ballon),
                contentDescription = null,
                modifier = GlanceModifier.width(smallTextSize).defaultWeight(),
                contentScale = ContentScale.Fit,
            )
            Spacer(GlanceModifier.defaultWeight())
            Image(
                provider = ImageProvider(R.drawable.pig_travel_right),
                contentDescription = null,
                modifier = GlanceModifier.defaultWeight()
                    .width(smallTextSize * 2 / 3),
                contentScale = ContentScale.Fit,
            )
            Spacer(GlanceModifier.defaultWeight())
            Image(
                provider = ImageProvider(R.drawable.pig_travel_bag),
                contentDescription = null,
                modifier = GlanceModifier.width(cornerImageSize).height(cornerImageSize),
            )
        }
    }
}
