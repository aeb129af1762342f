package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R

@Composable
private fun Content() {
    // White rounded background without content
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(Color.White)
            .cornerRadius(8.dp),
    ) {
    }
    Column(modifier = GlanceModifier.fillMaxWidth()) {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp)
                .padding(top = 15.dp)
        ) {
            Spacer(modifier = GlanceModifier.defaultWeight().height(40.dp))
            Image(
                provider = ImageProvider(R.drawable.bear_head),
                contentDescription = null,
                modifier = GlanceModifier
                    .width(40.dp)
                    .height(40.dp),
            )
        }
        Spacer(modifier = GlanceModifier.defaultWeight())
    }
}

@Composable
private fun Title() {
    Image(
        provider = ImageProvider(R.drawable.bear_title_frame),
        contentDescription = null,
        contentScale = ContentScale.FillBounds
    )
}
