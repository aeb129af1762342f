package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R

/**
 * 兔子皇冠组件样式
 */
@Composable
fun RabbitCrownWidgetStyle(paper: Paper) {
    Column(
        modifier = GlanceModifier.fillMaxWidth(),
    ) {
        BaseWidgetFrame(paper = paper) {
            RabbitCrownWidgetStyleContent()
        }
    }
}


@Composable
fun RabbitCrownWidgetStyleContent() {
    Image(
        provider = ImageProvider(R.drawable.rabbit_crown_title),
        contentDescription = null,
        modifier = GlanceModifier.width(55.dp).height(30.dp)
            .padding(vertical = RecommendedSpec.ThreeDp)
    )

    Row(modifier = GlanceModifier.fillMaxWidth()) {
        Column(
            modifier = GlanceModifier.fillMaxHeight().width(35.dp),
        ) {
            BaseWidgetContent()
        }

        Spacer(modifier = GlanceModifier.defaultWeight())

        Column(modifier = GlanceModifier.fillMaxHeight().width(35.dp)) {
            BaseWidgetContent()
        }
    }

    Row(modifier = GlanceModifier.fillMaxWidth()) {
        Image(
            provider = ImageProvider(R.drawable.rabbit_crown_rabbit_left),
            contentDescription = null,
            modifier = GlanceModifier.width(70.dp).height(70.dp)
        )

        Spacer(modifier = GlanceModifier.defaultWeight())

        Image(
            provider = ImageProvider(R.drawable.rabbit_crown_rabbit_right),
            contentDescription = null,
            modifier = GlanceModifier.width(70.dp).height(70.dp)
        )
    }
}
