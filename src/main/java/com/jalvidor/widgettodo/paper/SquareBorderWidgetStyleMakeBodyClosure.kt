/*
 * Builds the body of a square-border style widget as a Glance composable that runs inside a
 * column. A header row comes first, and SquareBorderWidgetStyleMakeBodyClosure1x1 supplies its
 * content. Below it, a Box stacks a white grid background, two empty filler layouts and the memo's
 * list-note items. Each item row is built by SquareBorderWidgetStyleMakeBodyClosure1x2x1x1x1x1
 * from the shared colors, the item's index, the configuration and the memo.
 */
package com.jalvidor.widgettodo.paper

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
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import com.jalvidor.widgettodo.R

/**
 * Implements the composable ColumnScope receiver function type, so an instance can be passed
 * wherever column content is expected.
 */
internal class SquareBorderWidgetStyleMakeBodyClosure(
    private val configuration: WidgetConfiguration,
    private val style: SquareBorderWidgetStyle
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Read once here, then passed to the header content and to every item row.
        val memo = configuration.memo

        // The fixed 35dp height and bottom alignment keep the header content on the bottom edge of
        // the strip, 5dp above the list.
        Row(
            modifier = GlanceModifier
                .height(35.dp)
                .padding(bottom = 5.dp)
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.Bottom,
            content = SquareBorderWidgetStyleMakeBodyClosure1x1(style, configuration, memo)
        )
        // Half-transparent colors handed to the list items
        val colors = arrayListOf(
            0x80FE9500,
            0x8028CD41,
            0x80007AFE,
            0x80FE9500,
            0x80FE2C54,
            0x80AF52DE,
            0x80FECC00,
        ).map { Color(it) }

        // Box draws its children in order, so the grid image is at the back and the item list on
        // top.
        Box(
            modifier = GlanceModifier
                .padding(horizontal = 15.dp)
                .padding(bottom = 15.dp),
        ) {
            // FillBounds stretches the image to the Box size, and white shows through any
            // transparent parts of it.
            Image(
                provider = ImageProvider(R.drawable.grid_background),
                contentDescription = null,
                modifier = GlanceModifier
                    .background(Color.White),
                contentScale = ContentScale.FillBounds
            )

            Row(modifier = GlanceModifier.fillMaxSize()) {
                Column(modifier = GlanceModifier.fillMaxHeight()) {
                    Box(
                        modifier = GlanceModifier.defaultWeight().fillMaxWidth(),
                        content = {}
                    )
                }
            }

            Column(modifier = GlanceModifier.fillMaxSize()) {
                Box(
                    modifier = GlanceModifier.defaultWeight().fillMaxWidth(),
                    content = {}
                )
                // The weighted Box above takes all the height except this 1dp strip.
                Spacer(modifier = GlanceModifier.fillMaxWidth().height(1.dp))
            }

            Column(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(horizontal = 5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                val items = memo.listNote.items
                items.forEach { item ->
                    val index = memo.listNote.items.indexOf(item)
                    // defaultWeight splits the list height evenly, so with four items each gets a
                    // quarter.
                    Column(
                        modifier = GlanceModifier
                            .defaultWeight()
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            content = SquareBorderWidgetStyleMakeBodyClosure1x2x1x1x1x1(
                                colors,
                                index,
                                configuration,
                                memo
                            )
                        )
                        Spacer(GlanceModifier.height(10.dp))
                    }
                }
            }
        }
    }
}
