/*
 * Provides one shared Glance lambda that draws the dog travel frame and border images across the
 * whole space its caller gives it.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import com.jalvidor.widgettodo.R

internal object ComposableSingletonsDogTravelWidgetStyleKt {
  /**
   * When this is placed in a Box, the images draw in call order, so the border sits on top of the
   * frame. FillBounds stretches both images to the parent's size and ignores their aspect ratio,
   * so they line up at any widget size.
   */
  internal val frame: @Composable () -> Unit = {
    Image(
      provider = ImageProvider(R.drawable.dog_travel_frame),
      contentDescription = null,
      modifier = GlanceModifier.fillMaxSize(),
      contentScale = ContentScale.FillBounds
    )
    Image(
      provider = ImageProvider(R.drawable.dog_travel_border),
      contentDescription = null,
      modifier = GlanceModifier.fillMaxSize(),
      contentScale = ContentScale.FillBounds
    )
  }
}
