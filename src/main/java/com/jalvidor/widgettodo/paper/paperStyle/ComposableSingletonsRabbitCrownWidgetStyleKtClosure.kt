/*
 * Supplies a column body that stacks a weighted gap, the left crown image, another weighted gap
 * and a fixed 35 by 35 dp flower, read top to bottom.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R

/**
 * The two spacers and the crown carry the default weight, so once the flower's 35 dp is taken they
 * split the remaining height into three equal shares.
 */
internal val ComposableSingletonsRabbitCrownWidgetStyleKtClosure: @Composable ColumnScope.() -> Unit = {
    Spacer(modifier = GlanceModifier.defaultWeight())
    Image(
        provider = ImageProvider(R.drawable.rabbit_crown_left),
        contentDescription = null,
        modifier = GlanceModifier.defaultWeight().width(35.dp),
        contentScale = ContentScale.Fit
    )
    Spacer(modifier = GlanceModifier.defaultWeight())
    Image(
        provider = ImageProvider(R.drawable.rabbit_crown_flower),
        contentDescription = null,
        modifier = GlanceModifier.height(35.dp).width(35.dp)
    )
}
