/*
 * Builds the body of a square-bordered note widget with Glance: a 35 dp header row, then a
 * grid-backed note area framed by four 2 dp black lines. The header's content comes from another
 * closure given the style, configuration and its memo. The note area stacks children in one Box,
 * so the grid image sits at the bottom, the border lines over it, and the configuration-driven
 * content on top.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.glance.layout.width
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.Spacer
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
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val memo = configuration.memo
        // The 35 dp height includes the 5 dp bottom padding, leaving 30 dp for content across the
        // full width.
        val modifier = GlanceModifier.height(35.dp)
            .padding(bottom = 5.dp)
            .fillMaxWidth()

        // The 15 dp horizontal padding matches the note area below, so the header lines up with
        // the grid's edges; bottom alignment keeps the content close above the grid.
        Row(
            modifier = modifier.padding(horizontal = 15.dp),
            verticalAlignment = Alignment.Bottom,
            content = { SquareBorderWidgetStyleMakeBodyClosure1x1(style, configuration, memo)(this) }
        )

        // 便签网格背景
        Box(
            modifier = GlanceModifier.padding(horizontal = 15.dp)
                .padding(bottom = 15.dp)
        ) {
            // As the first child it is drawn beneath the borders; FillBounds stretches the grid to
            // the box, and white shows through any transparent pixels.
            Image(
                provider = ImageProvider(R.drawable.grid_background),
                contentDescription = null,
                modifier = GlanceModifier.background(Color.White),
                contentScale = ContentScale.FillBounds
            )
            // 左右边框线
            Row(
                GlanceModifier.fillMaxSize(),
            ) {
            Box(
                modifier = GlanceModifier.fillMaxHeight().width(2.dp).background(Color.Black),
                content = { ComposableSingletonsSquareBorderWidgetStyleKtClosure() },
            )
            // The weighted spacer takes all remaining width, pushing the second line to the right
            // edge.
            Spacer(modifier = GlanceModifier.defaultWeight())
            Box(
                modifier = GlanceModifier.fillMaxHeight().width(2.dp).background(Color.Black),
            ) {}
            }
            // 上下边框线
            Column(
                modifier = GlanceModifier.fillMaxSize(),
            ) {
            Box(
                modifier = GlanceModifier.fillMaxWidth().height(2.dp).background(Color.Black),
            ) {}
            // Same weighting vertically, placing the second line at the bottom edge.
            Spacer(modifier = GlanceModifier.defaultWeight())
            Box(
                modifier = GlanceModifier.fillMaxWidth().height(2.dp).background(Color.Black),
            ) {}
            }
            // As the last child it draws above the grid and the borders, filling the framed area.
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                content = { SquareBorderWidgetStyleMakeBodyClosure1x2x1(configuration)() }
            )
        }
    }
}
