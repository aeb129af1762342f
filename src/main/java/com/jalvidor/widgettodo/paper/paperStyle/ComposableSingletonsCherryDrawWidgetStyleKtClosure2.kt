/*
 * Draws the bottom decoration strip as a mirror of the top one: a weighted spacer comes first,
 * then the cherry image. It runs inside a caller's Row and uses that Row's scope.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R

// Bottom row: remaining space filled, cherry decoration on the right
internal object ComposableSingletonsCherryDrawWidgetStyleKtClosure2 {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        with(rowScope) {
            // Coming first, the spacer absorbs all free width and pushes the image to the end
            // edge. For example, in a 300dp row it takes 240dp.
            Spacer(modifier = GlanceModifier.defaultWeight())
            // At 80dp tall, the image matches the 80dp row it is placed in.
            Image(
                provider = ImageProvider(R.drawable.cherry_decorator),
                contentDescription = null,
                modifier = GlanceModifier
                    .height(80.dp)
                    .width(60.dp)
            )
        }
    }
}
