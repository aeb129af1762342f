package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetConfiguration

/**
 * 创建便签内容
 */
internal class SquareBorderWidgetStyleMakeBodyClosure(
    private val configuration: WidgetConfiguration,
    private val style: SquareBorderWidgetStyle,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val memo = configuration.memo
        val modifier = GlanceModifier.height(35.dp)
            .padding(bottom = 5.dp)
            .fillMaxWidth()

        Row(
            modifier = modifier.padding(horizontal = 15.dp),
            verticalAlignment = Alignment.Bottom,
            content = SquareBorderWidgetStyleMakeBodyClosure1x1(style, configuration, memo)
        )

        // 便签网格背景
        Box(
            modifier = GlanceModifier.padding(horizontal = 15.dp)
                .padding(bottom = 15.dp)
        ) {
            Image(
                provider = ImageProvider(R.drawable.grid_background),
                contentDescription = null,
                modifier = GlanceModifier.background(Color.White),
                contentScale = ContentScale.FillBounds
            )
            Row(
                GlanceModifier.fillMaxSize(),
            ) {
            }
            Column(
                modifier = GlanceModifier.fillMaxSize(),
            ) {
            }
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                content = SquareBorderWidgetStyleMakeBodyClosure1x2x1(configuration)
            )
        }
    }
}
