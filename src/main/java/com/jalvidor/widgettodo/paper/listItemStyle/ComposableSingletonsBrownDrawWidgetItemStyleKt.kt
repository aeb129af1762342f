/*
 * Holds one reusable Glance row content that draws the brown broken-line drawable twice, side by
 * side.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.RowScope
import com.jalvidor.widgettodo.R

internal object ComposableSingletonsBrownDrawWidgetItemStyleKt {
    /**
     * Both images use defaultWeight, so the row's width splits evenly between the two copies.
     * FillBounds stretches each drawable to its half, ignoring its aspect ratio.
     */
    val brokenLineRow: @Composable RowScope.() -> Unit = {
        Image(
            provider = ImageProvider(R.drawable.brown_broken_line),
            contentDescription = null,
            modifier = GlanceModifier.defaultWeight(),
            contentScale = ContentScale.FillBounds
        )
        Image(
            provider = ImageProvider(R.drawable.brown_broken_line),
            contentDescription = null,
            modifier = GlanceModifier.defaultWeight(),
            contentScale = ContentScale.FillBounds
        )
    }
}
