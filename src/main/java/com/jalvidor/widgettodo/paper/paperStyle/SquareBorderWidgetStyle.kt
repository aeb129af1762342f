package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width

@Composable
fun SquareBorderWidgetStyle(
    modifier: GlanceModifier = GlanceModifier,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxWidth().fillMaxHeight(),
    ) {
        // Left and right border lines
        Row(modifier = GlanceModifier.fillMaxHeight()) {
            Box(
                modifier = GlanceModifier.fillMaxHeight().width(2.dp).background(Color.Black),
                content = ComposableSingletonsSquareBorderWidgetStyleKtClosure,
            )
            Spacer(modifier = GlanceModifier.defaultWeight())
            Box(
                modifier = GlanceModifier.fillMaxHeight().width(2.dp).background(Color.Black),
            ) {}
        }
        // Top and bottom border lines
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
        ) {
            Box(
                modifier = GlanceModifier.fillMaxWidth().height(2.dp).background(Color.Black),
            ) {}
            Spacer(modifier = GlanceModifier.defaultWeight())
            Box(
                modifier = GlanceModifier.fillMaxWidth().height(2.dp).background(Color.Black),
            ) {}
        }
        content()
    }
}
