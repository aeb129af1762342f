/*
 * Draws one checklist row of a memo inside a Glance app widget: a 16dp square icon showing whether
 * the item is finished, a 6dp gap, then an 18dp rounded light-gray bar with the item's own content
 * laid over it. The row reads the memo and item index from the configuration and delegates the
 * item content to its item(index) composable.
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
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

class PlainGrayWidgetItemStyle : WidgetItemStyle {
    @Composable
    override fun makeBody(configuration: WidgetItemConfiguration, modifier: GlanceModifier) {
        Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            val memo = configuration.memo
            val index = configuration.index
            // The weighted spacer takes up any spare height above the row, so the row sits low in
            // the column, with a fixed 5dp gap below it.
            Spacer(GlanceModifier.defaultWeight())
            Row(GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Box {
                    // The index must be a valid position in listNote.items; its finished flag
                    // picks the filled or the empty square.
                    Image(
                        ImageProvider(if (memo.listNote.items[index].finished) R.drawable.square_fill else R.drawable.square_empty),
                        null,
                        modifier = GlanceModifier.size(16.dp)
                    )
                }
                Spacer(GlanceModifier.width(6.dp))
                Box(contentAlignment = Alignment.CenterStart) {
                    // This empty box is drawn first and serves as the gray bar, so the item drawn
                    // after it stacks on top, start-aligned and vertically centered.
                    Box(
                        GlanceModifier
                            .fillMaxWidth()
                            .height(18.dp)
                            .background(Color(0xFFF9F9F9))
                            .cornerRadius(6.dp)
                    ) {}
                    configuration.item(index)
                }
            }
            Spacer(GlanceModifier.height(5.dp))
        }
    }

}
