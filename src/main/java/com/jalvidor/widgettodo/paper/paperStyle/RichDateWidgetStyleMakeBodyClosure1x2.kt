/*
 * Builds the 1x2 body in layers: a grid background image with a white backing, then full-size side
 * and top/bottom border layers, then the configured content in a full-size box. Where the caller
 * stacks these children, later ones draw over earlier ones, which leaves the content on top.
 */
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
) {

    @Composable
    operator fun invoke() {
        // FillBounds stretches the grid to the widget's bounds without keeping its aspect ratio.
        Image(
            provider = ImageProvider(R.drawable.grid_background),
            contentDescription = null,
            modifier = GlanceModifier.background(Color.White),
            contentScale = ContentScale.FillBounds,
        )

        // 左右边框线
        Row(
            modifier = GlanceModifier.fillMaxSize(),
        ) {
            // Here this is the Row's scope, so the helper lays its borders out horizontally across
            // the full-size row.
            ComposableSingletonsPaper.RichDateWidgetStyleKt.sideBorders(this)
        }

        // 上下边框线
        Column(
            modifier = GlanceModifier.fillMaxSize()
        ) {
            ComposableSingletonsPaper.RichDateWidgetStyleKt.topBottomBorders(this)
        }

        Box(modifier = GlanceModifier.fillMaxSize()) {
            // content() runs last, inside a full-size box, so it gets the whole area above the
            // borders.
            configuration.content()
        }
    }

}
