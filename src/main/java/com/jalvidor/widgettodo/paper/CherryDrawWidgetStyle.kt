/*
 * Draws a paper-style Glance widget body: two full-size images are layered as frame and
 * background, and a padded column of memo items is drawn on top. Each item row shows the content
 * from configuration.item(index) beside a 16dp checkbox image chosen by the item's finished flag,
 * whose click action comes from configuration.memoClick(index).
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R

class CherryDrawWidgetStyle: WidgetPaperStyle {

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // Box stacks its children in order, so each later image or column draws over the earlier
        // ones.
        Box(GlanceModifier.fillMaxSize()) {
            Image(
                provider = ImageProvider(R.drawable.cherry_frame),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = GlanceModifier.fillMaxSize()
            )

            // The 10dp inset leaves the frame image visible around the background's edges.
            Image(
                provider = ImageProvider(R.drawable.cherry_background),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = GlanceModifier.fillMaxSize().padding(10.dp)
            )

            Column(GlanceModifier.fillMaxSize()) {

            }
            // The padding calls add up to 12dp top, 27dp bottom and 25dp on each side, which keeps
            // the list inside the background.
            Column(GlanceModifier.fillMaxSize().padding(top = 12.dp).padding(bottom = 27.dp).padding(horizontal = 25.dp), horizontalAlignment = Alignment.Horizontal.Start) {
                val memo = configuration.memo
                memo.listNote.items.forEach {
                    // indexOf gives the first matching position, so items that compare equal all
                    // use the first one's index.
                    val index = memo.listNote.items.indexOf(it)
                    // defaultWeight gives every item an equal share of the column's height, so
                    // items shrink as the list grows.
                    Column(GlanceModifier.fillMaxWidth().defaultWeight(), horizontalAlignment = Alignment.Horizontal.CenterHorizontally) {
                        Row(GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.Vertical.CenterVertically) {
                            Box(GlanceModifier.defaultWeight(), contentAlignment = Alignment.CenterStart) {
                                configuration.item(index)
                            }
                            Box {
                                Image(
                                    provider = ImageProvider(if (memo.listNote.items[index].finished) R.drawable.square_check else R.drawable.square),
                                    contentDescription = null,
                                    modifier = GlanceModifier.size(16.dp).clickable(configuration.memoClick(index))
                                )
                            }
                            Spacer(GlanceModifier.width(6.dp))
                        }
                        // A 1dp gray divider, inset 10dp on each side, goes under each item.
                        Box(GlanceModifier.fillMaxWidth().padding(horizontal = 10.dp).height(1.dp).background(Color.Gray)) {

                        }
                        Spacer(GlanceModifier.height(10.dp))
                    }
                }
            }
        }
    }
}
