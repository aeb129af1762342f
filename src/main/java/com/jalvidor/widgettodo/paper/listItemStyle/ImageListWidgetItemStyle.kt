/*
 * Draws one row of a to-do list widget with Glance: the item's own content, a gray line across it
 * when the item is finished, and a 16 dp status icon at the end. Index and memo come from
 * WidgetItemConfiguration. The line and the icon both read memo.listNote.items[index].finished, so
 * index must lie within that list.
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

import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

/**
 * Both values are drawable resource ids passed to ImageProvider. finishedImage is shown for
 * finished items and normalImage for the rest.
 */
class ImageListWidgetItemStyle(
    val finishedImage: Int,
    val normalImage: Int
): WidgetItemStyle {

    @Composable
    override fun makeBody(configuration: WidgetItemConfiguration, modifier: GlanceModifier) {
        Column(modifier = modifier.fillMaxWidth().padding(horizontal = 5.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            val index = configuration.index
            val memo = configuration.memo
            // The weighted spacer takes the free height, so the row sits at the bottom of the
            // column with only the 5 dp spacer under it.
            Spacer(GlanceModifier.defaultWeight())
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // defaultWeight gives this box all the width left after the 6 dp gap and the icon,
                // so the icon stays at the right end.
                Box(
                    modifier = GlanceModifier.defaultWeight(), contentAlignment = Alignment.CenterStart
                ) {
                    // Draws the item content first, so the strike line below is stacked on top of
                    // it in the same box.
                    configuration.item(index)
                    // 划掉已完成的TO DO ITEM
                    if (memo.listNote.items[index].finished) {
                        val things = memo.listNote.items[index].things
                        val style = TextStyle(
                            color = ColorProvider(Color.Transparent), fontSize = 18.sp
                        )
                        // The text is transparent, so only its width, set by things at 18 sp, is
                        // used. Cut to 1 dp high with a gray background, it shows as a gray line
                        // centered vertically by the box.
                        Text(
                            things,
                            modifier = GlanceModifier.height(1.dp).background(Color.Gray),
                            style = style
                        )
                    }
                }

                Spacer(GlanceModifier.width(6.dp))
                Box() {
                    Image(
                        provider = ImageProvider(if (memo.listNote.items[index].finished) finishedImage else normalImage),
                        contentDescription = null,
                        modifier = GlanceModifier.size(16.dp)
                    )
                }
            }

            Spacer(GlanceModifier.height(5.dp))
        }
    }

}
