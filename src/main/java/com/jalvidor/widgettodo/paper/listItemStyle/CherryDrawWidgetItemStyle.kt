/*
 * Draws one to-do row for a Glance app widget: a flexible top spacer, a row with the
 * configuration's item content and a 16dp checkbox icon, then a gray 1dp divider and a 5dp gap.
 * makeBody reads the index and memo from the configuration. It uses that one index both to call
 * the item callback and to look up the entry's finished flag.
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
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

class CherryDrawWidgetItemStyle : WidgetItemStyle {
    @Composable
    override fun makeBody(
        configuration: WidgetItemConfiguration,
        modifier: GlanceModifier
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            val index = configuration.index
            val memo = configuration.memo
            // The weighted spacer takes any extra height in the Column. This pushes the row and
            // divider to the bottom.
            Spacer(modifier = GlanceModifier.defaultWeight())
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight gives this box all width left over by the icon and trailing spacer,
                // so the icon stays at the right edge.
                Box(
                    modifier = GlanceModifier.defaultWeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    configuration.item.invoke(index)
                }
                Box {
                    // The index must be inside memo.listNote.items, or this lookup throws. A
                    // finished entry shows the checked square and any other entry shows the empty
                    // one.
                    val icon =
                        if (memo.listNote.items[index].finished) R.drawable.square_check else R.drawable.square
                    Image(
                        provider = ImageProvider(icon),
                        contentDescription = null,
                        modifier = GlanceModifier.size(16.dp)
                    )
                }


                // A 6dp gap keeps the icon off the row's right edge.
                Spacer(modifier = GlanceModifier.width(6.dp))
            }

            // Divider line below the row
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .height(1.dp)
                    .background(Color.Gray)
            ) {

            }
            // Adds 5dp below the divider before the next row.
            Spacer(modifier = GlanceModifier.height(5.dp))
        }
    }
}
