/*
 * Draws four decorative duck images, each imageSize square, one in each corner of the enclosing
 * column. A full-width top row and bottom row each place one image at the left edge and one at the
 * right. Weighted spacers push the right images to the right, and push the bottom row to the
 * bottom of the column.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width

import com.jalvidor.widgettodo.R

@Composable
fun ColumnScope.HappyDuckWidgetStyleMakeBodyClosure1x1(imageSize: Dp) {
    // Full width gives the weighted spacer below room to grow, so the second image sits at the
    // right edge.
    Row(modifier = GlanceModifier.fillMaxWidth()) {
        Image(provider = ImageProvider(R.drawable.happy_duck_left_top),
            contentDescription = null,
            modifier = GlanceModifier
                .height(imageSize)
                .width(imageSize)
        )
        // Takes all the width left over after the two images, so the corner images stay apart at
        // any widget width.
        Spacer(modifier = GlanceModifier.defaultWeight())
        Image(provider = ImageProvider(R.drawable.happy_duck_right_top),
            contentDescription = null,
            modifier = GlanceModifier.height(imageSize).width(imageSize)
        )
    }
    // Takes the leftover height of the column, so the second row lands at the bottom edge instead
    // of just under the first.
    Spacer(modifier = GlanceModifier.defaultWeight())
    Row(modifier = GlanceModifier.fillMaxWidth()) {
        Image(provider = ImageProvider(R.drawable.happy_duck_left_bottom),
            contentDescription = null,
            modifier = GlanceModifier.height(imageSize).width(imageSize)
        )
        Spacer(modifier = GlanceModifier.defaultWeight())
        Image(provider = ImageProvider(R.drawable.happy_duck_right_bottom),
            contentDescription = null,
            modifier = GlanceModifier.height(imageSize).width(imageSize)
        )
    }
}
