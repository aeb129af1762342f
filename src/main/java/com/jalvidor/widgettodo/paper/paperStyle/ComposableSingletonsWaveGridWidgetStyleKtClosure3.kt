/*
 * Composable background layer for the wave-grid style. It draws a wave picture scaled with
 * FillBounds, a full-width 60dp row whose children come from
 * ComposableSingletonsWaveGridWidgetStyleKtClosure2, and a 30dp text picture with 10dp bottom
 * padding.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import com.jalvidor.widgettodo.R

/**
 * WaveGridWidgetStyle.makeBody passes this as the content of a Glance Box, so the three children
 * overlay one another from the top-start corner rather than stacking vertically. The null
 * descriptions mark every picture as decorative.
 */
internal val ComposableSingletonsWaveGridWidgetStyleKtClosure3: @Composable () -> Unit = {
    Image(
        provider = ImageProvider(R.drawable.wave_grid_wave),
        modifier = GlanceModifier,
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
    )
    Row(
        modifier = GlanceModifier.height(60.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        content = ComposableSingletonsWaveGridWidgetStyleKtClosure2,
    )
    Image(
        provider = ImageProvider(R.drawable.wave_grid_text),
        modifier = GlanceModifier.padding(bottom = 10.dp).height(30.dp),
        contentDescription = null,
    )
}
