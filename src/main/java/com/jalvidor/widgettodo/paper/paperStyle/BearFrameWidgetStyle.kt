package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.TrackerWidgetItemStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckWidgetItemStyle

class BearFrameWidgetStyle : WidgetPaperStyle {
    override val trackGridStyle = TrackGridStyle(divider = false)
    override val itemStyle = ImageCheckWidgetItemStyle(
        R.drawable.bear_uncheck,
        R.drawable.bear_check,
        68465836457L,
        0L
    )
    override val titleColor = Color.White
    override val titleHeight = 20.dp

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            Image(
                provider = ImageProvider(R.drawable.bear_background),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(top = 40.dp)
                    .padding(horizontal = 10.dp)
                    .padding(bottom = 12.dp),
                content = {}
            )

            Column(modifier = GlanceModifier.fillMaxHeight()) {
                Box(
                    modifier = GlanceModifier.defaultWeight(),
                    content = {}
                )

                Box(modifier = GlanceModifier.height(3.dp)) {
                }
            }

            Column(
                modifier = GlanceModifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Box(
                        modifier = GlanceModifier
                            .width(200.dp)
                            .height(28.dp),
                        content = {}
                    )
                    configuration.title()
                }
                Box(
                    modifier = GlanceModifier
                        .padding(horizontal = 10.dp)
                        .padding(bottom = 12.dp)
                ) {
                    configuration.content()
                }
            }
        }
    }
}
