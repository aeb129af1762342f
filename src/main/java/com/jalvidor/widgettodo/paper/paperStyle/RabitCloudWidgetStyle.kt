package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import com.jalvidor.widgettodo.R

/**
 * 兔子与云朵组件样式
 */
@Composable
fun RabbitCloudWidgetStyle(paper: Paper) {
    Column(
        modifier = GlanceModifier.fillMaxWidth(),
    ) {
        BaseWidgetFrame(paper = paper) {
            Image(
                provider = ImageProvider(R.drawable.round_corner_border_10),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Image(
                provider = ImageProvider(R.drawable.grid_background),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
