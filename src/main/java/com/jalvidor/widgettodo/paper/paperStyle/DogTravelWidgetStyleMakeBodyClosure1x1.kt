/*
 * Draws a decorative frame of drawables in a full-size Column holding three full-width rows.
 * Weighted spacers take all leftover room, pushing the rows to the top, middle and bottom and
 * pushing each row's images apart toward its edges. cornerImageSize sizes the left, text and right
 * images and smallTextSize sizes the rest, so every image is square. invoke is an operator, so an
 * instance can be called like a composable lambda.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width

import com.jalvidor.widgettodo.R

internal class DogTravelWidgetStyleMakeBodyClosure1x1(
    private val cornerImageSize: Dp,
    private val smallTextSize: Dp
) {

    @Composable
    operator fun invoke() {
        // The two weighted spacers between the rows split the leftover height equally, so the
        // middle row sits halfway between the top and bottom rows.
        Column(modifier = GlanceModifier.fillMaxSize()) {
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // A null contentDescription gives these images no description, so accessibility
                // services treat them as decoration.
                Image(
                    provider = ImageProvider(R.drawable.dog_travel_left),
                    contentDescription = null,
                    modifier = GlanceModifier
                        .width(cornerImageSize)
                        .height(cornerImageSize),
                )
                // Both spacers in this row have equal weight and split the leftover width evenly.
                // With a 200 dp row, cornerImageSize 40 dp and smallTextSize 20 dp, 200 − 40 − 20
                // − 40 = 100 dp gives 50 dp each, which centres the heart because both outer
                // images are the same size.
                Spacer(modifier = GlanceModifier.defaultWeight())

                Image(
                    provider = ImageProvider(R.drawable.dog_travel_heart_fill),
                    contentDescription = null,
                    modifier = GlanceModifier
                        .width(smallTextSize)
                        .height(smallTextSize),
                )
                Spacer(modifier = GlanceModifier.defaultWeight())

                Image(
                    provider = ImageProvider(R.drawable.dog_travel_text),
                    contentDescription = null,
                    modifier = GlanceModifier
                        .width(cornerImageSize)
                        .height(cornerImageSize),
                )
            }
            Spacer(modifier = GlanceModifier.defaultWeight())
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
            ) {
                // This row has a single weighted spacer, which pushes the flower to the left edge
                // and the heart to the right edge.
                Image(
                    provider = ImageProvider(R.drawable.dog_travel_flower),
                    contentDescription = null,
                    modifier = GlanceModifier
                        .width(smallTextSize)
                        .height(smallTextSize),
                )
                Spacer(modifier = GlanceModifier.defaultWeight())
                Image(
                    provider = ImageProvider(R.drawable.dog_travel_heart),
                    contentDescription = null,
                    modifier = GlanceModifier
                        .width(smallTextSize)
                        .height(smallTextSize),
                )
            }
            Spacer(modifier = GlanceModifier.defaultWeight())
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.Bottom
            ) {
                // The outer images here differ in size (small grass, corner-sized right image), so
                // flower2 is centred in the gap between them rather than in the row.
                Image(
                    provider = ImageProvider(R.drawable.dog_travel_grass),
                    contentDescription = null,
                    modifier = GlanceModifier
                        .width(smallTextSize)
                        .height(smallTextSize),
                )
                Spacer(modifier = GlanceModifier.defaultWeight())
                Image(
                    provider = ImageProvider(R.drawable.dog_travel_flower2),
                    contentDescription = null,
                    modifier = GlanceModifier
                        .width(smallTextSize)
                        .height(smallTextSize),
                )
                Spacer(modifier = GlanceModifier.defaultWeight())
                Image(
                    provider = ImageProvider(R.drawable.dog_travel_right),
                    contentDescription = null,
                    modifier = GlanceModifier
                        .width(cornerImageSize)
                        .height(cornerImageSize),
                )
            }
        }
    }
}
