/*
 * Shares one Glance composable lambda that draws the dash-line drawable over the full size of its
 * parent. The top-level function below wraps it so callers can draw it with a plain call.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.fillMaxSize
import com.jalvidor.widgettodo.R

internal object ComposableSingletonsColorCircleWidgetStyleKt {
  internal val dashLine: @Composable () -> Unit = {
    Image(
      provider = ImageProvider(R.drawable.dash_line),
      contentDescription = null,
      modifier = GlanceModifier.fillMaxSize()
    )
  }
}

// 网格底部的虚线
@Composable
internal fun DrawBottomLineForGrid() = ComposableSingletonsColorCircleWidgetStyleKt.dashLine()
