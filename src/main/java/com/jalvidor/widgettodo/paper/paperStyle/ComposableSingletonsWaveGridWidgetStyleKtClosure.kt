package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import com.jalvidor.widgettodo.R

// Full-size background image
internal val ComposableSingletonsWaveGridWidgetStyleKtClosure: @Composable () -> Unit = {
    Image(
        provider = ImageProvider(R.drawable.wave_grid_background),
        modifier = GlanceModifier.fillMaxSize(),
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
    )
}
