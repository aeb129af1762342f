package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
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
  internal var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    -254785493, false
  ) { rowScope: RowScope, composer: Composer, changed: Int ->
    if (isTraceInProgress()) {
      traceEventStart(
        -254785493,
        changed,
        -1,
        "com.jalvidor.widgettodo.paper.paperStyle.ComposableSingletons\$DrawCatWidgetStyleKt.lambda-1.<anonymous> (DrawCatWidgetStyle.kt:29)"
      )
    }
    for (i in 1..5) {
      Image(
        provider = ImageProvider(R.drawable.drawcat_circle),
        contentDescription = null,
        modifier = GlanceModifier.width(12.0.dp).height(24.0.dp),
        contentScale = ContentScale.FillBounds
      )
      Spacer(modifier = GlanceModifier.width(6.0.dp))
    }
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_2: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
    226990863, false
  ) { columnScope: ColumnScope, composer: Composer, changed: Int ->
    if (isTraceInProgress()) {
      traceEventStart(
        226990863,
        changed,
        -1,
        "com.jalvidor.widgettodo.paper.paperStyle.ComposableSingletons\$DrawCatWidgetStyleKt.lambda-2.<anonymous> (DrawCatWidgetStyle.kt:27)"
      )
    }
    Spacer(modifier = GlanceModifier.height(3.0.dp))
    Row(modifier = GlanceModifier.height(24.0.dp), content = ComposableSingletonsDrawCatWidgetStyleKt.lambda_1)
    Spacer(modifier = with(columnScope) { GlanceModifier.defaultWeight() })
    Image(
      provider = ImageProvider(R.drawable.drawcat),
      contentDescription = null,
      modifier = GlanceModifier.height(20.0.dp)
    )
    Spacer(modifier = GlanceModifier.height(3.0.dp))
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } as Function3<ColumnScope, Composer, Int, Unit>
}
