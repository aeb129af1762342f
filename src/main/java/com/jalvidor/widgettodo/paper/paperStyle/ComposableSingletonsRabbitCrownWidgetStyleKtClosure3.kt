/*
 * Supplies the content of the 45 dp box in ComposableSingletonsRabbitCrownWidgetStyleKtClosure4: a
 * 35 dp cloud image, and over it a full-size box that places
 * ComposableSingletonsRabbitCrownWidgetStyleKtClosure2 at its top centre.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import com.jalvidor.widgettodo.R

/**
 * The caller's Box stacks both children, and its BottomCenter alignment drops the cloud to the
 * bottom, leaving 10 dp above it.
 */
internal val ComposableSingletonsRabbitCrownWidgetStyleKtClosure3: @Composable () -> Unit = {
    Image(
        provider = ImageProvider(R.drawable.rabbit_crown_cloud),
        contentDescription = null,
        modifier = GlanceModifier.height(35.dp)
    )
    // 白云上的兔子
    Box(
        modifier = GlanceModifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
        content = ComposableSingletonsRabbitCrownWidgetStyleKtClosure2
    )
}
