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
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R

internal object ComposableSingletonsCrowTitleWidgetStyleKt {
  internal var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    397382515, false
  ) { rowScope: RowScope, composer: Composer, changed: Int ->
    if (isTraceInProgress()) {
      traceEventStart(
        397382515,
        changed,
        -1,
        "com.jalvidor.widgettodo.paper.paperStyle.ComposableSingletons\$CrowTitleWidgetStyleKt.lambda-1.<anonymous> (CrowTitleWidgetStyle.kt:35)"
      )
    }
    Image(
      modifier = GlanceModifier.height(35.0.dp).width(50.0.dp),
      provider = ImageProvider(R.drawable.crow_title_left),
      contentDescription = null
    )
    Spacer(with(rowScope) { GlanceModifier.defaultWeight() })
    Image(
      modifier = GlanceModifier.height(35.0.dp).width(50.0.dp),
      provider = ImageProvider(R.drawable.crow_title_right),
      contentDescription = null
    )
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    -276450134, false
  ) { rowScope: RowScope, composer: Composer, changed: Int ->
    if (isTraceInProgress()) {
      traceEventStart(
        -276450134,
        changed,
        -1,
        "com.jalvidor.widgettodo.paper.paperStyle.ComposableSingletons\$CrowTitleWidgetStyleKt.lambda-2.<anonymous> (CrowTitleWidgetStyle.kt:43)"
      )
    }
    Image(
      provider = ImageProvider(R.drawable.crow_flower),
      contentDescription = null,
      modifier = GlanceModifier.height(15.0.dp)
    )
    Spacer(with(rowScope) { GlanceModifier.defaultWeight() })
    Image(
      provider = ImageProvider(R.drawable.crow_flower),
      contentDescription = null,
      modifier = GlanceModifier.height(15.0.dp)
    )
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } as Function3<RowScope, Composer, Int, Unit>
}
