/*
 * Builds a style body as a composable lambda that emits, in order, a frame inside border padding,
 * a 5dp-padded element from DogTravelWidgetStyleMakeBodyClosure1x1, and a centred column holding a
 * header row and a content area, both built from the configuration.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding

import com.jalvidor.widgettodo.paper.WidgetConfiguration

/**
 * Calling this composes nothing; the returned lambda must be invoked inside a Glance composition.
 * borderPadding affects only the frame box.
 */
internal fun DogTravelWidgetStyleMakeBodyClosure(
    borderPadding: Dp,
    configuration: WidgetConfiguration
): @Composable () -> Unit = {
    Box(modifier = GlanceModifier.padding(borderPadding)) {
      ComposableSingletonsDogTravelWidgetStyleKt.frame()
    }
    Box(modifier = GlanceModifier.padding(5.dp), content = { DogTravelWidgetStyleMakeBodyClosure1x1(4.0e1.dp, 2.0e1.dp)() })
    Column(modifier = GlanceModifier.fillMaxSize().padding(15.dp),
    horizontalAlignment = Alignment.CenterHorizontally) {
      // memo is read here without being used
      configuration.memo
      // The header row is a fixed 40dp tall with 30dp side insets, and its content is held at the
      // start edge and centred vertically.
      Box(modifier = GlanceModifier.height(40.dp).padding(horizontal = 3.0e1.dp),
          contentAlignment = Alignment.CenterStart,
          content = { DogTravelWidgetStyleMakeBodyClosure1x2x1(configuration)() })
      // Padding comes before fillMaxSize, so the content keeps 10dp side and 12dp bottom insets
      // inside whatever space the column leaves.
      Box(modifier = GlanceModifier.padding(horizontal = 1.0e1.dp).padding(bottom = 1.2e1.dp).fillMaxSize(),
      content = { DogTravelWidgetStyleMakeBodyClosure1x2x2(configuration)() })
    }
}
