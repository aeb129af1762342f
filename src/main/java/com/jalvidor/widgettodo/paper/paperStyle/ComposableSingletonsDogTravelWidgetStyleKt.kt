package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import com.jalvidor.widgettodo.R

internal object ComposableSingletonsDogTravelWidgetStyleKt {
  internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
    2022409775, false
  ) { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return@composableLambdaInstance
    }
    if (isTraceInProgress()) {
      traceEventStart(
        2022409775,
        changed,
        -1,
        "com.jalvidor.widgettodo.paper.paperStyle.ComposableSingletons\$DogTravelWidgetStyleKt.lambda-1.<anonymous> (DogTravelWidgetStyle.kt:34)"
      )
    }
    Image(
      provider = ImageProvider(R.drawable.dog_travel_frame),
      contentDescription = null,
      contentScale = ContentScale.FillBounds
    )
    Image(
      provider = ImageProvider(R.drawable.dog_travel_border),
      contentDescription = null,
      contentScale = ContentScale.FillBounds
    )
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } as Function2<Composer, Int, Unit>
}
