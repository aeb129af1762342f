/*
 * Renders a to-do widget body in Glance: a fixed-height title header, then one row per list item
 * with a tappable checkbox image and the item drawn over a light rounded bar. Inside,
 * configuration is the receiver, so memo, title, item and memoClick resolve against it, and each
 * row passes its index to both item and memoClick.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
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
import com.jalvidor.widgettodo.R

class PlainGrayWidgetStyle : WidgetPaperStyle {

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // The full-size column centers the header horizontally, and the list column below
        // overrides that with start alignment.
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            with(configuration) {
                // The header keeps a fixed 50dp height so the list starts at the same place
                // whatever the title renders.
                Box(
                    modifier = GlanceModifier.height(50.dp),
                    contentAlignment = Alignment.Center
                ) {
                    title()
                }
                // The 12dp bottom padding keeps the last row off the bottom edge.
                Column(
                    modifier = GlanceModifier.fillMaxSize().padding(bottom = 12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    memo.listNote.items.forEach { item ->
                        val index = memo.listNote.items.indexOf(item)
                        // defaultWeight shares the list column's height equally among rows, so
                        // with four items each row takes a quarter.
                        Column(
                            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Row(
                                modifier = GlanceModifier.fillMaxWidth()
                                    .padding(horizontal = 10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box {
                                    // A filled or empty square follows the item's finished flag,
                                    // and tapping it runs the action that memoClick builds for
                                    // this index.
                                    Image(
                                        provider = ImageProvider(if (memo.listNote.items[index].finished) R.drawable.square_fill else R.drawable.square_empty),
                                        contentDescription = null,
                                        modifier = GlanceModifier.size(16.dp).clickable(memoClick(index))
                                    )
                                }
                                Spacer(GlanceModifier.width(6.dp))
                                // Children stack in order, so the gray bar is drawn first and the
                                // item content sits on top of it.
                                Box(
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    Box(
                                        modifier = GlanceModifier.fillMaxWidth()
                                            .height(18.dp)
                                            .background(Color(0xFFF9F9F9))
                                            .cornerRadius(6.dp),
                                        content = {
                                            // empty
                                        },
                                    )
                                    configuration.item(index)
                                }
                            }
                            // The gap below each row separates it from the next.
                            Spacer(modifier = GlanceModifier.height(10.dp))
                        }
                    }
                }
            }
        }
    }
}
