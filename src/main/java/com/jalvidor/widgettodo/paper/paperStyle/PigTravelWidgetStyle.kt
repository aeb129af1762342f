package com.jalvidor.widgettodo.paper.paperStyle

import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import com.jalvidor.widgettodo.R

internal val PigTravelWidgetStyle = customPaperStyle(
    background = {
        Image(
            provider = ImageProvider(R.drawable.pig_travel_white),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Image(
            provider = ImageProvider(R.drawable.pig_travel_border),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Image(
            provider = ImageProvider(R.drawable.pig_travel_dash_line),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }
)
