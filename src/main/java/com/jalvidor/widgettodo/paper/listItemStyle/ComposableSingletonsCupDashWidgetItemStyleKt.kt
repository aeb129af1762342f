/*
 * Holds one reusable Glance composable that draws the cup dash-line drawable over all the space
 * its parent gives it.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import com.jalvidor.widgettodo.R

internal object ComposableSingletonsCupDashWidgetItemStyleKt {
    /**
     * fillMaxSize together with FillBounds stretches the image to the parent's exact bounds,
     * ignoring the drawable's aspect ratio.
     */
    val dashLine: @Composable () -> Unit = {
        Image(
            provider = ImageProvider(R.drawable.cup_dash_line),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
