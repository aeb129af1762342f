package com.jalvidor.widgettodo.paper.paperStyle

import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import com.jalvidor.widgettodo.R

internal val HappyDuckWidgetStyle: WidgetStyle = customPaperStyle(
    background = {
        Image(
            provider = ImageProvider(R.drawable.round_corner_10),
            contentDescription = null,
            modifier = GlanceModifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
)
