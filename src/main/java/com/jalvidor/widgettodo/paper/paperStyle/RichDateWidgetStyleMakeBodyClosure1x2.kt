package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetConfiguration

internal class RichDateWidgetStyleMakeBodyClosure1x2(
    private val configuration: WidgetConfiguration
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Image(
            provider = ImageProvider(R.drawable.grid_background),
            contentDescription = null,
            modifier = GlanceModifier.background(Color.White),
            contentScale = ContentScale.FillBounds,
        )

        Row(
            modifier = GlanceModifier.fillMaxSize(),
        ) {
            Spacer(
                modifier = GlanceModifier
                    .width(2.dp)
                    .fillMaxHeight()
            )
            Spacer(
                modifier = GlanceModifier.defaultWeight()
            )

            Spacer(
                modifier = GlanceModifier
                    .width(2.dp)
                    .fillMaxHeight()
            )

        }

        Column(
            modifier = GlanceModifier.fillMaxSize()
        ) {
            Spacer(
                modifier = GlanceModifier
                    .height(2.dp)
                    .fillMaxWidth()
            )
            Spacer(
                modifier = GlanceModifier.defaultWeight()
            )
            Spacer(
                modifier = GlanceModifier
                    .height(2.dp)
                    .fillMaxWidth()
            )
        }

        Box(modifier = GlanceModifier.fillMaxSize()) {
            configuration.content()
        }
    }

}
