package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import com.jalvidor.widgettodo.R

internal val IHaveStarWidgetStyle = customPaperStyle(
    background = {
        Image(
            provider = ImageProvider(R.drawable.have_start_inner),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Image(
            provider = ImageProvider(R.drawable.have_star_frame),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    },
    decoration = {
        Image(
            provider = ImageProvider(R.drawable.have_star_top),
            contentDescription = null,
            modifier = GlanceModifier.height(50.dp)
        )
        Spacer(modifier = GlanceModifier.defaultWeight())
        Image(
            provider = ImageProvider(R.drawable.have_star_bottom),
            contentDescription = null,
            modifier = GlanceModifier.height(30.dp)
        )
    }
)
