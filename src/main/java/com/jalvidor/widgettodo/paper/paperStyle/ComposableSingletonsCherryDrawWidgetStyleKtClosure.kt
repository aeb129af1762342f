/*
 * Draws the top decoration strip of a Glance widget from inside a caller's Row, using that Row's
 * scope. It places a fixed-size cherry image and then a weighted spacer that takes the leftover
 * width.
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

// Top row: cherry decoration on the left, remaining space filled
internal object ComposableSingletonsCherryDrawWidgetStyleKtClosure {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // with(rowScope) gives access to defaultWeight, which Glance only offers inside a Row or
        // Column scope.
        with(rowScope) {
            // At 60dp tall, the image matches the 60dp row it is placed in. A null
            // contentDescription marks it as decorative.
            Image(
                provider = ImageProvider(R.drawable.cherry_decorator_2),
                contentDescription = null,
                modifier = GlanceModifier
                    .width(30.dp)
                    .height(60.dp)
            )
            // Because the spacer comes after the image, it pushes the image to the start edge. For
            // example, in a 300dp row it takes the remaining 270dp.
            Spacer(modifier = GlanceModifier.defaultWeight())
        }
    }
}
