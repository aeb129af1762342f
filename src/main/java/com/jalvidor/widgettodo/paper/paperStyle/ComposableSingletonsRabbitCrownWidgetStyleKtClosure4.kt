/*
 * Supplies the right-hand column body: a weighted gap, the 35 dp wide right crown image, another
 * weighted gap, then a 45 dp box with the cloud content at its bottom centre.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R

/**
 * This follows the same pattern as ComposableSingletonsRabbitCrownWidgetStyleKtClosure, but ends
 * with the 45 dp cloud box instead of the 35 dp flower, so the three weighted children share
 * whatever height is left after those 45 dp.
 */
internal val ComposableSingletonsRabbitCrownWidgetStyleKtClosure4: @Composable ColumnScope.() -> Unit = {
    Spacer(modifier = GlanceModifier.defaultWeight())
    Image(
        provider = ImageProvider(R.drawable.rabbit_crown_right),
        contentDescription = null,
        modifier = GlanceModifier.width(35.dp).defaultWeight()
    )
    Spacer(modifier = GlanceModifier.defaultWeight())
    // 添加白云
    Box(
        modifier = GlanceModifier.height(45.dp),
        contentAlignment = Alignment.BottomCenter,
        content = ComposableSingletonsRabbitCrownWidgetStyleKtClosure3
    )
}
