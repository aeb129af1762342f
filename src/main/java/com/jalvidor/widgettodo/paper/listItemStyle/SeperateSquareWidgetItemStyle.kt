/*
 * Draws one row of a Glance widget to-do list. The row has a square checkbox icon that shows
 * whether the item at the configured index is finished, a thin grey vertical rule, and then the
 * item's own content, which the configuration supplies. A grey horizontal line separates the row
 * from the next one, so the rows stack into a ruled list.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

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
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

class SeperateSquareWidgetItemStyle : WidgetItemStyle {
    @Composable
    override fun makeBody(
        configuration: WidgetItemConfiguration,
        modifier: GlanceModifier
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The index is used to read memo.listNote.items directly, so it must be a valid
            // position in that list.
            val index = configuration.index
            val memo = configuration.memo
            Spacer(GlanceModifier.height(1.dp))
            // The row takes the remaining height through defaultWeight and centres the icon, rule
            // and content vertically, and its 5dp side padding insets them from the edges.
            Row(
                GlanceModifier.fillMaxWidth().defaultWeight().padding(horizontal = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box {
                    // The icon has no content description, and its drawable switches between the
                    // checked and the empty square according to the item's finished flag.
                    Image(
                        provider = ImageProvider(
                            if (memo.listNote.items[index].finished) {
                                R.drawable.square_check
                            } else {
                                R.drawable.square
                            }
                        ),
                        contentDescription = null,
                        modifier = GlanceModifier.size(16.dp),
                    )
                }
                Spacer(GlanceModifier.width(3.dp))
                // A 1dp-wide grey bar fills the row height and, with a 3dp spacer on each side,
                // separates the checkbox from the content.
                Box(
                    GlanceModifier.defaultWeight().fillMaxHeight()
                        .width(1.dp).background(Color(0xFFE4E4E4)),
                    content = {}
                )
                Spacer(GlanceModifier.width(3.dp))
                Box(
                    modifier = GlanceModifier.defaultWeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The configuration renders the content for this index.
                    configuration.item(index)
                }
            }
            // Divider below every item except the last one
            if (configuration.index != configuration.memo.listNote.items.size - 1) {
                Box(
                    GlanceModifier.padding(horizontal = 2.dp)
                        .fillMaxWidth().height(1.dp).background(Color(0xFFE4E4E4)),
                    content = {}
                )
            }
        }
    }
}
