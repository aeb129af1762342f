/*
 * Places the rabit drawable at the start of a Glance row and a bottom cloud decoration at its end,
 * with a weighted spacer between them.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width

import com.jalvidor.widgettodo.R

/**
 * rabitSize fixes the first image's width and decorateSize the second image's height; each image's
 * other dimension follows the drawable.
 */
internal class RabitCloudWidgetStyleMakeBodyClosure1x1x1x3(
    private val rabitSize: Dp,
    private val decorateSize: Dp
) {
    @Composable
    operator fun invoke(rowScope: RowScope) = with(rowScope) {
        // No contentScale is given here, unlike the cloud images in the other row builders, so
        // Glance's default scaling applies.
        Image(
            provider = ImageProvider(R.drawable.rabit_cloud_rabit),
            contentDescription = null,
            modifier = GlanceModifier.width(rabitSize),
        )

        // Taking all leftover width, the spacer keeps the two images at opposite ends of the row.
        Spacer(modifier = GlanceModifier.defaultWeight())

        Image(
            provider = ImageProvider(R.drawable.rabit_cloud_bottom),
            contentDescription = null,
            modifier = GlanceModifier.height(decorateSize),
        )
    }
}
