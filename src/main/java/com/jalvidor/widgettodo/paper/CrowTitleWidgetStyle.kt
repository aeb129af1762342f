/*
 * Draws a paper-style widget body with Glance: a pink page under a grid image, a 50dp header, and
 * a checklist of memo items below it. The header stacks two decorative rows, a title image and the
 * configuration's title in one box, so they overlap rather than line up. Each memo item gets an
 * equal share of the list height, a flower icon that shows whether it is finished, and the
 * configuration's own item content. Tapping an icon passes the item's position to
 * configuration.memoClick, so item state is changed through the configuration and not here.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.GlanceModifier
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
 * Holds no state of its own, so everything drawn comes from the configuration passed to makeBody.
 */
class CrowTitleWidgetStyle : WidgetPaperStyle {
    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // The 0xFFFAE3E3 fill sits under every later layer, and the same colour is used again for
        // the underline in each item row.
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(Color(0xFFFAE3E3)),
        ) {
            // With no size modifier set, the grid image is cropped rather than stretched to fit
            // the box.
            Image(
                provider = ImageProvider(R.drawable.grid_background),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            200.dp
            Column(
                modifier = GlanceModifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Box overlays its children, so both rows, the title image and
                // configuration.title() are drawn on top of one another inside this centred 50dp
                // band; the paddings on each child decide where each one shows.
                Box(
                    modifier = GlanceModifier.fillMaxWidth().height(50.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Row(
                        modifier = GlanceModifier.padding(horizontal = 55.dp)
                            .padding(top = 15.dp).fillMaxWidth(),
                    ) {
                        // A fixed 16dp ListItem comes first and a weighted one takes the rest of
                        // the row; the lower row reverses this order.
                        ListItem(
                            bool = true,
                            color = Color.Cyan,
                            modifier = GlanceModifier.size(16.dp),
                        )
                        ListItem(
                            bool = true,
                            color = Color.Cyan,
                            modifier = GlanceModifier.defaultWeight(),
                        )
                    }
                    // FillBounds stretches the title art to exactly 30dp high and to the width
                    // left after 76dp of padding on each side.
                    Image(
                        provider = ImageProvider(R.drawable.crow_title),
                        contentDescription = null,
                        modifier = GlanceModifier.height(30.dp).fillMaxWidth()
                            .padding(horizontal = 76.dp),
                        contentScale = ContentScale.FillBounds,
                    )
                    Row(
                        modifier = GlanceModifier.padding(horizontal = 50.dp).fillMaxWidth(),
                    ) {
                        ListItem(
                            bool = false,
                            color = Color.Cyan,
                            modifier = GlanceModifier.defaultWeight(),
                        )
                        ListItem(
                            bool = false,
                            color = Color.Cyan,
                            modifier = GlanceModifier.size(16.dp),
                        )
                    }
                    configuration.title()
                }
                // The list area is inset 10dp at the sides and 12dp at the bottom, and has its own
                // cropped background image.
                Box(
                    modifier = GlanceModifier.fillMaxSize().padding(horizontal = 10.dp)
                        .padding(bottom = 12.dp),
                ) {
                    Image(
                        provider = ImageProvider(R.drawable.crow_background),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                    Column(
                        modifier = GlanceModifier.fillMaxSize(),
                        horizontalAlignment = Alignment.Start
                    ) {
                        val memo = configuration.memo
                        // Each item's position is looked up in the same list, so the icon state
                        // and the click target both work from an index.
                        memo.listNote.items.forEach { item ->
                            val index = memo.listNote.items.indexOf(item)
                            // defaultWeight gives every item column an equal share of the list
                            // height, so with four items each column gets a quarter.
                            Column(
                                modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 5.dp)
                                    .defaultWeight(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Row(
                                    modifier = GlanceModifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Box {
                                        Image(
                                            provider = ImageProvider(if (memo.listNote.items[index].finished) R.drawable.crow_flower else R.drawable.crow_flower_uncheck),
                                            contentDescription = null,
                                            modifier = GlanceModifier.size(16.dp).clickable {
                                                configuration.memoClick(index)
                                            },
                                        )
                                    }
                                    Spacer(modifier = GlanceModifier.width(6.dp))
                                    Box(contentAlignment = Alignment.BottomStart) {
                                        configuration.item(
                                            index,
                                        )
                                        // A 1dp strip in the page colour is drawn over the bottom
                                        // edge of the item content, aligned to the bottom start.
                                        Box(
                                            modifier = GlanceModifier.fillMaxWidth().height(1.dp)
                                                .background(Color(0xFFFAE3E3))
                                        ) {}
                                    }
                                }
                                // Keeps 10dp of space between this row and the bottom of the
                                // item's share.
                                Spacer(modifier = GlanceModifier.height(10.dp))
                            }
                        }
                    }
                }
            }
        }
    }

}
