/*
 * Draws one to-do row for a Glance widget: the item's content on the left, a square marker on the
 * right showing whether the item is finished, then a thin gray divider and a small gap. The
 * configuration supplies both the row index and the memo whose list note holds the items.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.Image
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

class PlainSquareWidgetItemStyle : WidgetItemStyle {

    @Composable
    override fun makeBody(configuration: WidgetItemConfiguration, modifier: GlanceModifier) {
        val pos = configuration.index
        val memo = configuration.memo

        Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The weighted spacer takes any spare height, pushing the row, divider and gap to the
            // bottom of the column.
            Spacer(GlanceModifier.defaultWeight())
            Row(
                GlanceModifier
                    .fillMaxWidth()
                    .padding(horizontal = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted box takes all width left after the marker and the 6dp spacer, so
                // item content stays left and the marker stays right.
                Box(GlanceModifier.defaultWeight(), contentAlignment = Alignment.CenterStart) {
                    configuration.item(pos)
                }
                Box {
                    // pos must be a valid index into memo.listNote.items, or this lookup throws;
                    // finished items get square_check, others square.
                    Image(
                        provider = ImageProvider(
                            if (memo.listNote.items[pos].finished) {
                                R.drawable.square_check
                            } else {
                                R.drawable.square
                            }
                        ),
                        contentDescription = null,
                        modifier = GlanceModifier.size(16.dp)
                    )
                }
                // With the row's 5dp padding, this puts the marker 11dp from the right edge.
                Spacer(GlanceModifier.width(6.dp))
            }
            // The empty 1dp-high gray box is the divider, inset 5dp per side to line up with the
            // row.
            Box(
                GlanceModifier
                    .fillMaxWidth()
                    .padding(horizontal = 5.dp)
                    .height(1.dp)
                    .background(Color.Gray)
            ){

            }

            Spacer(GlanceModifier.height(5.dp))
        }
    }
}
