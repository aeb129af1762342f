package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R

// 白云上的兔子
internal val ComposableSingletonsRabbitCrownWidgetStyleKtClosure2: @Composable () -> Unit = {
    Image(
        provider = ImageProvider(R.drawable.rabbit_crown_small_rabbit),
        contentDescription = null,
        modifier = GlanceModifier.width(30.dp)
    )
}
