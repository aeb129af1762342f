/*
 * Builds the header for the draw-cat style. A column lambda puts a fixed-height row of circle
 * images near the top and a cat image near the bottom, with a weighted spacer between them. The
 * column gets that row by passing the separate circleRow lambda as the Row's content.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R

internal object ComposableSingletonsDrawCatWidgetStyleKt {
  /**
   * Draws five 12x24 dp circles, each followed by a 6 dp gap. The run is 5*12 + 5*6 = 90 dp wide,
   * including a trailing gap after the last circle.
   */
  internal val circleRow: @Composable RowScope.() -> Unit = {
    for (i in 1..5) {
      Image(
        provider = ImageProvider(R.drawable.drawcat_circle),
        contentDescription = null,
        modifier = GlanceModifier.width(12.dp).height(24.dp),
        contentScale = ContentScale.FillBounds
      )
      Spacer(modifier = GlanceModifier.width(6.dp))
    }
  }

  /**
   * From top to bottom: 3 dp margin, the 24 dp circle row, a weighted spacer, the 20 dp cat image,
   * then a 3 dp margin. The fixed parts total 3+24+20+3 = 50 dp, and any extra height goes to the
   * spacer.
   */
  internal val headerColumn: @Composable ColumnScope.() -> Unit = {
    Spacer(modifier = GlanceModifier.height(3.dp))
    Row(modifier = GlanceModifier.height(24.dp), content = ComposableSingletonsDrawCatWidgetStyleKt.circleRow)
    Spacer(modifier = GlanceModifier.defaultWeight())
    Image(
      provider = ImageProvider(R.drawable.drawcat),
      contentDescription = null,
      modifier = GlanceModifier.height(20.dp)
    )
    Spacer(modifier = GlanceModifier.height(3.dp))
  }
}
