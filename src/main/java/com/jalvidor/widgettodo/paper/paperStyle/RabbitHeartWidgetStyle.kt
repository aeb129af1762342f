package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R

/**
 * 兔子与爱心组件样式
 */
@Composable
fun RabbitHeartWidgetStyle(paper: Paper) {
    Column(
        modifier = GlanceModifier.fillMaxWidth(),
    ) {
        BaseWidgetFrame(paper = paper, titleStyle = paper.style.fontStyle.copy(textAlign = androidx.glance.text.TextAlign.Center)) {
            RabbitHeartWidgetStyleContent()
        }
    }
}


@Composable
fun RabbitHeartWidgetStyleContent() {
    Column(modifier = GlanceModifier.fillMaxSize()) {
        // Push the rabbit to the bottom of the frame
        Spacer(modifier = GlanceModifier.defaultWeight())

        Row(
            modifier = GlanceModifier.fillMaxWidth(),
        ) {
            Image(
                provider = ImageProvider(R.drawable.rabbit_heart_rabbit),
                contentDescription = null,
                modifier = GlanceModifier.width(100.dp).height(100.dp)
            )

            Spacer(modifier = GlanceModifier.defaultWeight())
        }
    }
}
