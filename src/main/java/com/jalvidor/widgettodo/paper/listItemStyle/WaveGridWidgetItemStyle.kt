/*
 * Draws one to-do entry inside a Glance widget as a column: a weighted spacer on top, then a row
 * with the entry content and a 16dp status icon, then a 5dp gap. The entry's finished flag decides
 * two things: whether a gray strike line is laid over the content, and which icon is shown.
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
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

/**
 * Holds no state, so every call depends only on the configuration and modifier it is given.
 */
class WaveGridWidgetItemStyle : WidgetItemStyle {

    @Composable
    override fun makeBody(
        configuration: WidgetItemConfiguration,
        modifier: GlanceModifier
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // index selects the entry from memo.listNote.items, so it must be in range or every
            // lookup below throws.
            val index = configuration.index
            val memo = configuration.memo
            // The weighted spacer takes any free height, which pushes the row toward the bottom of
            // the cell.
            Spacer(GlanceModifier.defaultWeight())
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
            ) {
                // The default weight gives this Box the width left over after the 6dp gap and the
                // icon. Box stacks its children, so the line drawn later sits on top of the item.
                Box(
                    contentAlignment = Alignment.CenterStart,
                    modifier = GlanceModifier.defaultWeight()
                ) {
                    if (memo.listNote.items[index].finished) {
                        configuration.item(index)
                        // Finished items get a thin gray line drawn over them
                        val content = memo.listNote.items[index].things
                        // The text is transparent, so only its 1dp gray background shows. With no
                        // width set, the line is as wide as the text would be at 18sp.
                        val color = Color.Transparent
                        Text(
                            text = content,
                            style = TextStyle(
                                color = ColorProvider(color),
                                fontSize = 18.sp
                            ),
                            modifier = GlanceModifier.height(1.dp)
                                .background(Color.Gray)
                        )
                    } else {
                        configuration.item(index)
                    }
                }
                Spacer(GlanceModifier.width(6.dp))
                Box {
                    // The icon is chosen by the same finished flag as the overlay, so the two
                    // always agree.
                    Image(
                        provider = ImageProvider(
                            if (memo.listNote.items[index].finished) R.drawable.wave_grid_flower_1
                            else R.drawable.wave_grid_uncheck
                        ),
                        contentDescription = null,
                        modifier = GlanceModifier.size(16.dp),
                    )
                }
            }
            Spacer(GlanceModifier.height(5.dp))
        }
    }
}
