/*
 * Places three style images of equal size along the edges of a column: image1 at the top start,
 * image2 at the top end and image3 at the bottom end. Weighted spacers push them apart, so the
 * free space between them depends on the column's size.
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

internal class AnimalFrameWidgetStyleMakeBodyClosure1x2(
    private val style: AnimalFrameWidgetStyle,
    private val imageSize: Dp,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The receiver scope is needed because the vertical spacer below uses the column's
        // defaultWeight, which only exists inside ColumnScope.
        with(scope) {
            Row(
                modifier =
                    GlanceModifier.fillMaxWidth(),
            ) {
                Image(
                    provider =
                        ImageProvider(
                            resId = style.image1,
                        ),
                    contentDescription = null,
                    modifier = GlanceModifier.width(imageSize).height(imageSize),
                )
                // Inside the row this spacer takes all leftover width, pushing image2 flush
                // against the end edge.
                Spacer(modifier = GlanceModifier.defaultWeight())
                Image(
                    provider =
                        ImageProvider(
                            resId = style.image2,
                        ),
                    contentDescription = null,
                    modifier = GlanceModifier.width(imageSize).height(imageSize),
                )
            }
            // Takes the column's remaining height; with a 200dp column and 40dp images it becomes
            // 120dp, moving the last row to the bottom.
            Spacer(modifier = GlanceModifier.defaultWeight())
            Row(
                modifier =
                    GlanceModifier.fillMaxWidth(),
            ) {
                // With no image before it, this spacer right-aligns image3.
                Spacer(modifier = GlanceModifier.defaultWeight())
                Image(
                    provider =
                        ImageProvider(
                            resId = style.image3,
                        ),
                    contentDescription = null,
                    modifier = GlanceModifier.width(imageSize).height(imageSize),
                )
            }
        }
    }
}
