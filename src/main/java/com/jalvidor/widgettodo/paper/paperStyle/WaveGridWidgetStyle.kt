package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth

@Composable
fun WaveGridWidgetStyle(
    modifier: GlanceModifier = GlanceModifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.fillMaxWidth().fillMaxHeight()) {
        Box(content = ComposableSingletonsWaveGridWidgetStyleKtClosure)
        Box(
            modifier = GlanceModifier.fillMaxWidth().fillMaxHeight(),
            content = ComposableSingletonsWaveGridWidgetStyleKtClosure3,
        )
        content()
    }
}
