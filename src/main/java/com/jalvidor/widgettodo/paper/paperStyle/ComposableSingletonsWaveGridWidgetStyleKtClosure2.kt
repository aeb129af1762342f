package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R

// Decoration row: star, cloud and second star
internal val ComposableSingletonsWaveGridWidgetStyleKtClosure2: @Composable RowScope.() -> Unit = {
    Spacer(GlanceModifier.width(20.dp))
    Image(
        provider = ImageProvider(R.drawable.wave_grid_star_1),
        contentDescription = null,
        modifier = GlanceModifier.width(23.dp).padding(top = 30.dp),
    )
    Spacer(GlanceModifier.defaultWeight())
    Image(
        provider = ImageProvider(R.drawable.wave_grid_cloud),
        contentDescription = null,
        modifier = GlanceModifier.width(60.dp).padding(top = 23.dp),
    )
    Spacer(GlanceModifier.width(20.dp))
    Image(
        provider = ImageProvider(R.drawable.wave_grid_star_2),
        contentDescription = null,
        modifier = GlanceModifier.width(23.dp),
    )
    Spacer(GlanceModifier.width(20.dp))
}
