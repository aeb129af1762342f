/*
 * Renders one to-do entry of a memo as a Glance widget row. A checkbox image is picked from the
 * entry's finished flag, and the entry's content, drawn by the configuration, sits beside it. A
 * thin brown line is laid over the bottom edge of that content. A weighted spacer above the row
 * and a fixed gap below it hold the row near the bottom of its column.
 */
package com.jalvidor.widgettodo.paper.widgetItemStyle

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
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.defaultWeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

class BrownDrawWidgetItemStyle : WidgetItemStyle {

    @Composable
    override fun makeBody(
        configuration: WidgetItemConfiguration,
        modifier: GlanceModifier
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val item = configuration.memo
            // index must be a valid position in item.listNote.items, since both the checkbox and
            // configuration.item look the entry up by it.
            val index = configuration.index

            // This spacer takes all leftover height in the column, so the row is pushed down to
            // the bottom.
            Spacer(GlanceModifier.defaultWeight())
            Row(
                modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box {
                    Image(
                        provider = ImageProvider(
                            if (item.listNote.items[index].finished) R.drawable.brown_checked
                            else R.drawable.brown_uncheck
                        ),
                        contentDescription = null,
                        modifier = GlanceModifier.size(16.dp)
                    )

                }
                Spacer(GlanceModifier.width(6.dp))
                Box(
                    contentAlignment = Alignment.BottomStart
                ) {
                    // The Box aligns both children to its bottom start, so the line row overlaps
                    // the lower edge of this content.
                    configuration.item(index)
                    // underline drawn beneath the item
                    Row(
                        modifier = GlanceModifier.height(1.5.dp)
                    ) {
                        // The 150 equally weighted spacers share the row's width. Each is 0.8dp
                        // tall inside the 1.5dp row, so together they read as one line.
                        repeat(150) {
                            Spacer(
                                modifier = GlanceModifier
                                    .background(Color(0xFF37253A))
                                    .defaultWeight()
                                    .height(0.8.dp)
                            )
                        }
                    }
                }
            }
            Spacer(GlanceModifier.height(5.dp))
        }
    }
}
