/*
 * Draws a home-screen widget body with Glance as a column of a header and a checklist. The header
 * layers the title from WidgetConfiguration over a decorative image. Each item of the memo's
 * listNote then gets a row with a check image and the item's text. The configuration object
 * supplies the title content, each item's content by index, and the click action for each check
 * image, so this style only arranges and decorates them.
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

/**
 * A WidgetPaperStyle whose whole output is the layout built in makeBody; it keeps no state of its
 * own.
 */
class BrownDrawWidgetStyle : WidgetPaperStyle {

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // The outer column fills the widget, paints an opaque background color and centres its
        // children horizontally.
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(Color(color = 0xFFF7F4EE)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A Box stacks its children, so the title composed after the image is drawn on top of
            // it, both centred in a 50dp-high band.
            Box(
                modifier = GlanceModifier.height(50.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    provider = ImageProvider(R.drawable.brown_title_background),
                    contentDescription = null,
                    modifier = GlanceModifier.height(24.dp),
                    contentScale = ContentScale.Fit
                )
                configuration.title()
            }
            // The list area fills the remaining space and keeps 12dp clear at the bottom.
            Column(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(bottom = 12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                with(configuration.memo) {
                    // The index comes from indexOf, the position of the first item equal to this
                    // one, and it drives the check image, the click action and the text.
                    listNote.items.forEach { item ->
                        val index = listNote.items.indexOf(item)
                        // defaultWeight gives every item column an equal share of the list's
                        // height, so with four items each gets a quarter.
                        Column(
                            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Row(
                                modifier = GlanceModifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box {
                                    // The drawable is chosen by the item's finished flag, and
                                    // tapping the 16dp image runs the action
                                    // configuration.memoClick builds for that index.
                                    Image(
                                        provider = ImageProvider(
                                            if (listNote.items[index].finished)
                                                R.drawable.brown_checked
                                            else R.drawable.brown_uncheck
                                        ),
                                        contentDescription = null,
                                        modifier = GlanceModifier
                                            .size(16.dp)
                                            .clickable(configuration.memoClick(index))
                                    )
                                }
                                Spacer(modifier = GlanceModifier.width(6.dp))
                                // Contents are aligned bottom-start, so the empty 1.5dp row drawn
                                // after the text sits against the text's bottom-left edge.
                                Box(
                                    contentAlignment = Alignment.BottomStart
                                ) {
                                    configuration.item(index)
                                    Row(
                                        modifier = GlanceModifier
                                            .height(1.5.dp),
                                        content = { }
                                    )
                                }
                            }
                            // The 10dp gap follows every item, including the last one.
                            Spacer(modifier = GlanceModifier.height(10.dp))
                        }
                    }
                }
            }
        }
    }

}
