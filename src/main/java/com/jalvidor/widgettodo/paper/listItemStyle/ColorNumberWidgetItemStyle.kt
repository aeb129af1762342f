/*
 * Draws one numbered to-do row inside a Glance app widget. The row shows a one-based number, then
 * the item's content over a translucent colored bar, then a checkbox image. The bar's width comes
 * from an invisible copy of the item text, and its color cycles by index. All item data is read
 * from `memo.listNote.items` at `configuration.index`.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

class ColorNumberWidgetItemStyle : WidgetItemStyle {

    @Composable
    override fun makeBody(configuration: WidgetItemConfiguration, modifier: GlanceModifier) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The index must be valid in `memo.listNote.items`, because the bar text and the
            // checkbox both read that list at this index.
            val index = configuration.index
            val memo = configuration.memo

            // These are seven ARGB colors with alpha 0x80, so they are half transparent; for
            // example, index 8 picks entry 8 % 7 = 1, the second color.
            val colors = listOf(
                0x80FE9500L, 0x8028CD41L, 0x80007AFEL, 0x80FE9500L,
                0x80FE2C54L, 0x80AF52DEL, 0x80FECC00L,
            ).map { Color(it) }

            // The weighted spacer takes up the free height above the row, which pushes the row to
            // the bottom of the column.
            Spacer(modifier = GlanceModifier.defaultWeight())
            Row(
                modifier = GlanceModifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is one-based, so index 0 shows "1.".
                Text(
                    text = "${index + 1}."
                )
                // This box fills the width left over between the number and the checkbox. It
                // aligns its children at the bottom start, so the bar and the item content share
                // the same bottom-left corner.
                Box(
                    modifier = GlanceModifier.defaultWeight(),
                    contentAlignment = Alignment.BottomStart
                ) {
                    Box(
                        modifier = GlanceModifier
                            .background(colors[index % colors.size])
                            .height(8.dp)
                            .cornerRadius(3.dp)
                    ) {
                        // Invisible copy of the text so the colored bar matches its width
                        Text(
                            text = memo.listNote.items[index].things,
                            style = TextStyle(
                                color = ColorProvider(Color.Transparent)
                            )
                        )
                    }
                    // This is drawn after the bar, so it stacks on top of it.
                    configuration.item(index)
                }
                Spacer(modifier = GlanceModifier.width(6.dp))
                Box {
                    Image(
                        provider = ImageProvider(
                            if (memo.listNote.items[index].finished) {
                                R.drawable.square_check
                            } else {
                                R.drawable.square
                            }
                        ),
                        contentDescription = null,
                        modifier = GlanceModifier.size(16.dp)
                    )
                }
            }
        }
    }
}
