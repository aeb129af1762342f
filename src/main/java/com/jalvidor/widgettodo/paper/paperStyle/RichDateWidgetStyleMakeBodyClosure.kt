package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding

import com.jalvidor.widgettodo.paper.WidgetConfiguration

// Column content of RichDateWidgetStyle's body: a date header row above the configured content.
internal fun RichDateWidgetStyleMakeBodyClosure(
    configuration: WidgetConfiguration,
    style: RichDateWidgetStyle
): @Composable ColumnScope.() -> Unit = {
    val memo = configuration.memo
    Row(
        modifier = GlanceModifier
            .height(35.dp)
            .padding(bottom = 5.dp)
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.Bottom,
        content = { RichDateWidgetStyleMakeBodyClosure1x1(style, configuration, memo)(this) }
    )
    Box(
        modifier = GlanceModifier.padding(horizontal = 15.dp)
            .padding(bottom = 15.dp),
        content = { RichDateWidgetStyleMakeBodyClosure1x2(configuration)() }
    )
}
