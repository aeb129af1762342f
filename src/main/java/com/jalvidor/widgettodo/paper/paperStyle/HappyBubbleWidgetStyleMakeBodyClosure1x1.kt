/*
 * Draws two full-height image columns inside a caller's Row, with a weighted spacer between them
 * that pushes them to opposite edges. Each column stacks a square corner image, a stretched strip
 * image and another square image, with weighted spacers in between. Callers must supply the
 * RowScope of the enclosing Row, because the horizontal spacer's weight only exists in that scope.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R

/** Decoration columns on the left and right side of the bubble body. */
internal class HappyBubbleWidgetStyleMakeBodyClosure1x1(
    private val imageSize: Dp
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Entering rowScope makes the RowScope defaultWeight available for the spacer between the
        // columns, while each Column body switches to the ColumnScope weight for its own children.
        with(rowScope) {
            Column(modifier = GlanceModifier.fillMaxHeight()) {
                Image(
                    provider = ImageProvider(R.drawable.happy_bubble_flower),
                    contentDescription = null,
                    modifier = GlanceModifier.height(imageSize).width(imageSize)
                )
                // This spacer, the strip image and the next spacer have equal weights. They split
                // the height left after the two square images into thirds, so a 200 dp column with
                // 40 dp images gives each 40 dp.
                Spacer(GlanceModifier.defaultWeight())
                Image(
                    provider = ImageProvider(R.drawable.happy_bubble_left),
                    contentDescription = null,
                    modifier = GlanceModifier.defaultWeight().width(20.dp)
                )
                Spacer(GlanceModifier.defaultWeight())
                Image(
                    provider = ImageProvider(R.drawable.happy_bubble_cat),
                    contentDescription = null,
                    modifier = GlanceModifier.height(imageSize).width(imageSize)
                )
            }
            // Row weight: this spacer takes all horizontal space the two columns leave, so the
            // left column sits at the start edge and the right column at the end edge.
            Spacer(GlanceModifier.defaultWeight())
            Column(modifier = GlanceModifier.fillMaxHeight()) {
                Image(
                    provider = ImageProvider(R.drawable.happy_bubble_tr),
                    contentDescription = null,
                    modifier = GlanceModifier.height(imageSize).width(imageSize)
                )
                Spacer(GlanceModifier.defaultWeight())
                // The right strip is 40 dp wide, twice the left strip's 20 dp, and its height
                // comes from its weight rather than from imageSize.
                Image(
                    provider = ImageProvider(R.drawable.happy_bubble_right),
                    contentDescription = null,
                    modifier = GlanceModifier.defaultWeight().width(40.dp)
                )
                Spacer(GlanceModifier.defaultWeight())
                Image(
                    provider = ImageProvider(R.drawable.happy_bubble_grass),
                    contentDescription = null,
                    modifier = GlanceModifier.height(imageSize).width(imageSize)
                )
            }
        }
    }
}
