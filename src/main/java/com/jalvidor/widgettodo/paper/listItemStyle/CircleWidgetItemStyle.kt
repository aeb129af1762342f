/*
 * Draws one entry of a widget list: a 16dp circle icon chosen by the item's finished flag, a 6dp
 * gap, then the item's own content from configuration.item(index). Finished items get that content
 * stacked under a thin gray line in a Box, while unfinished ones show it bare. Each read looks the
 * item up in configuration.memo.listNote.items by configuration.index.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

class CircleWidgetItemStyle : WidgetItemStyle {
    @Composable
    override fun makeBody(
        configuration: WidgetItemConfiguration,
        modifier: GlanceModifier
    ) {
        Column(modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally) {
            val index = configuration.index
            val memo = configuration.memo
            // The weighted spacer takes any leftover height in the column, so the row sits at the
            // bottom of whatever space the caller's modifier gives it.
            Spacer(modifier = GlanceModifier.defaultWeight())
            Row(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Box {
                    // The index must be a valid position in memo.listNote.items; the same lookup
                    // is repeated below, so the icon and the line both follow one finished flag.
                    Image(
                        provider = ImageProvider(
                            if (memo.listNote.items[index].finished) {
                                R.drawable.circle_checked
                            } else {
                                R.drawable.circle
                            }
                        ),
                        contentDescription = null,
                        modifier = GlanceModifier.size(16.dp)
                    )
                }
                Spacer(modifier = GlanceModifier.width(6.dp))

                if (memo.listNote.items[index].finished) {
                    // A transparent, 1dp high copy of the text draws a gray line across the finished item
                    Box(contentAlignment = Alignment.CenterStart) {
                        // Drawn first so the 1dp line after it lies on top; CenterStart places
                        // that line at the vertical middle, starting from the left edge.
                        configuration.item(index)
                        Text(
                            text = memo.listNote.items[index].things,
                            modifier = GlanceModifier
                                .height(1.dp)
                                .background(Color.Gray),
                            style = TextStyle(
                                color = ColorProvider(Color.Transparent),
                                fontSize = 18.sp
                            )
                        )
                    }
                } else {
                    configuration.item(index)
                }

            }
            // Fixed 5dp gap below the row.
            Spacer(modifier = GlanceModifier.height(5.dp))
        }
    }
}
