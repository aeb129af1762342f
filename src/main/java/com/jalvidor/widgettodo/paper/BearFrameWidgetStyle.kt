/*
 * Draws a Glance widget body with a bear-themed frame. A stretched background image is painted
 * first, and the content column is drawn over it. That column holds a header row with the
 * configuration's title, then one row per entry of the memo's list note. Each row pairs a checkbox
 * image, picked by the entry's finished flag and wired to memoClick for that entry's index, with
 * the entry content from item(index), underlined by a 1dp tan line. All data and actions come from
 * the passed WidgetConfiguration; the style holds no state of its own.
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
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import com.jalvidor.widgettodo.R

class BearFrameWidgetStyle : WidgetPaperStyle {

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // Box children are layered in declaration order, so the background image lies beneath
        // everything declared after it.
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // FillBounds stretches the drawable to the widget's exact size, ignoring its aspect
            // ratio; a null description leaves it out of accessibility.
            Image(
                provider = ImageProvider(R.drawable.bear_background),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(top = 40.dp)
                    .padding(horizontal = 10.dp)
                    .padding(bottom = 12.dp)
            ) {}
            Column(
                modifier = GlanceModifier.fillMaxHeight()
            ) {
                // top
            }
            // Visible content layer covering the whole widget and centring its children
            // horizontally.
            Column(
                modifier = GlanceModifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Header band 40dp tall with 30dp side insets; its children overlap and are
                // anchored to the vertical centre of the start edge.
                Box(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Box(
                        modifier = GlanceModifier
                            .width(200.dp)
                            .height(28.dp)
                    ) {
                        // todo date
                    }
                    // The title is a composable supplied by the configuration, rendered over the
                    // 200x28dp box above.
                    configuration.title()
                }
                // memos
                Box(
                    modifier = GlanceModifier
                        .padding(horizontal = 10.dp)
                        .padding(bottom = 12.dp)
                ) {
                    Column(
                        modifier = GlanceModifier.fillMaxSize(),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        val memo = configuration.memo
                        // Inside apply, memoClick and item resolve against the configuration as
                        // receiver.
                        configuration.apply {
                            memo.listNote.items.forEach { listItem ->
                                val index = memo.listNote.items.indexOf(listItem)
                                // defaultWeight, from the enclosing Column's scope, splits the
                                // available height equally, e.g. three entries each get one third.
                                Column(
                                    modifier = GlanceModifier
                                        .fillMaxWidth()
                                        .defaultWeight()
                                        .padding(horizontal = 5.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Row(
                                        modifier = GlanceModifier.fillMaxWidth(),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Box {
                                            // A 16dp tappable checkbox whose click runs the
                                            // memoClick action for this row's index.
                                            Image(
                                                modifier = GlanceModifier
                                                    .size(16.dp)
                                                    .clickable(memoClick(index)),
                                                provider = ImageProvider(
                                                    resId = if (memo.listNote.items[index].finished) {
                                                        R.drawable.bear_check
                                                    } else {
                                                        R.drawable.bear_uncheck
                                                    }
                                                ),
                                                contentDescription = null,
                                            )
                                        }
                                        Spacer(modifier = GlanceModifier.width(6.dp))
                                        // BottomStart pins both children to the bottom edge, so
                                        // the line drawn after the item overlays its base as an
                                        // underline.
                                        Box(
                                            contentAlignment = Alignment.BottomStart,
                                        ) {
                                            item(index)
                                            Box(
                                                modifier = GlanceModifier
                                                    .fillMaxWidth()
                                                    .height(1.dp)
                                                    .background(Color(0xFFE1C1A9))
                                            ) {}
                                        }
                                    }
                                    // Leaves 10dp under each row inside its weighted slot.
                                    Spacer(modifier = GlanceModifier.height(10.dp))
                                }
                            }
                        }
                    }
                }
            }

        }

    }
}
