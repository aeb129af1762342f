package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.fillMaxSize
import com.jalvidor.widgettodo.R

internal object ComposableSingletonsColorCircleWidgetStyleKt {
  internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
    1683497820, false
  ) { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return@composableLambdaInstance
    }
    if (isTraceInProgress()) {
      traceEventStart(
        1683497820,
        changed,
        -1,
        "com.jalvidor.widgettodo.paper.paperStyle.ComposableSingletons\$ColorCircleWidgetStyleKt.lambda-1.<anonymous> (ColorCircleWidgetStyle.kt:52)"
      )
    }
    Image(
      provider = ImageProvider(R.drawable.dash_line),
      contentDescription = null,
      modifier = GlanceModifier.fillMaxSize()
    )
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } as Function2<Composer, Int, Unit>
}
