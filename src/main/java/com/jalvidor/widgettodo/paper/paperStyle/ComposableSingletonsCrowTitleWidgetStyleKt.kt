/*
 * Holds two reusable Glance row-content lambdas for the crow title style. One puts a pair of
 * corner images at the two ends of a row, and the other does the same with two flower images. Both
 * use RowScope, so each must be passed as the content of a Row.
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

internal object ComposableSingletonsCrowTitleWidgetStyleKt {
  /**
   * The weighted Spacer takes all the free width, which pushes the left and right corner images to
   * opposite ends of the row. Each corner keeps a fixed 50x35 dp size.
   */
  internal val titleCorners: @Composable RowScope.() -> Unit = {
    Image(
      modifier = GlanceModifier.height(35.dp).width(50.dp),
      provider = ImageProvider(R.drawable.crow_title_left),
      contentDescription = null
    )
    Spacer(GlanceModifier.defaultWeight())
    Image(
      modifier = GlanceModifier.height(35.dp).width(50.dp),
      provider = ImageProvider(R.drawable.crow_title_right),
      contentDescription = null
    )
  }

  /**
   * Only the height is fixed, at 15 dp, and the width is left unset. The weighted Spacer again
   * splits the two flowers to the row's ends.
   */
  internal val flowerRow: @Composable RowScope.() -> Unit = {
    Image(
      provider = ImageProvider(R.drawable.crow_flower),
      contentDescription = null,
      modifier = GlanceModifier.height(15.dp)
    )
    Spacer(GlanceModifier.defaultWeight())
    Image(
      provider = ImageProvider(R.drawable.crow_flower),
      contentDescription = null,
      modifier = GlanceModifier.height(15.dp)
    )
  }
}
