/*
 * Draws a memo as a brown-themed paper page in Compose: a title strip over a background image,
 * then one row per list item with a tappable check image, the item's content dimmed when finished,
 * and a line image across the bottom of that content. BrownDrawPaperStyle implements PaperStyle
 * through makeBody alone, reading the memo and the title and item composables from the
 * Configuration it is given. Each row's click handler is built from that configuration and the
 * row's index, so taps are tied to list positions.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.jalvidor.widgettodo.R

class BrownDrawPaperStyle : PaperStyle {

    @Composable
    override fun makeBody(configuration: Configuration) {
        val memo = configuration.memo
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF7F4EEL)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The height is fixed at 50dp. Box stacks its children in order, so the title is drawn
            // on top of the background image, and both are centered.
            Box(modifier = Modifier.height(50.dp), contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(id = R.drawable.brown_title_background),
                    contentDescription = null
                )
                configuration.title()
            }
            // The two paddings add together, leaving 12dp at the bottom and 10dp on each side
            // around the item area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 12.dp
                    )
                    .padding(horizontal = 10.dp, vertical = 0.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each row sits between two spacers of weight 1, so the free height is split
                // evenly. With 3 items there are 6 spacers: the top and bottom edges each get one
                // sixth, and each gap between rows gets two sixths.
                memo.listNote.items.forEach { item ->
                    val index = memo.listNote.items.indexOf(item)
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(alignment = Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // This is read once per row and chooses both the check image and the
                        // dimming below.
                        val finished = memo.listNote.items[index].finished
                        // A 16dp square. A zIndex of 100 draws it above the other children of the
                        // row, and the click handler receives the configuration and this row's
                        // index.
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .zIndex(100f)
                                .align(alignment = Alignment.CenterVertically)
                                .clickable(
                                    onClick = BrownDrawPaperStyleMakeBodyClosure1x2x1x1x1(configuration, index)
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Image(
                                painter = painterResource(id = if (finished) R.drawable.brown_checked else R.drawable.brown_uncheck),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                        Spacer(modifier = Modifier.width(6.dp))
                        // Weight with fill set to false lets this box take up to the remaining
                        // width but stay as narrow as its content. BottomStart places the line row
                        // at the bottom edge of the item.
                        Box(
                            modifier = Modifier
                                .weight(1f, false),
                            contentAlignment = Alignment.BottomStart
                        ) {
                            // Finished items are drawn at half alpha; unfinished ones are drawn
                            // fully opaque.
                            Box(
                                modifier = Modifier.alpha(alpha = if (finished) 0.5f else 1f),
                                contentAlignment = Alignment.TopStart
                            ) {
                                configuration.item(index)
                            }
                            // This 1.5dp row shares the Box with the item, so it is drawn over the
                            // item's bottom edge rather than below it.
                            Row(
                                modifier = Modifier.height(1.5.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The two images split the row's width equally by weight, and each
                                // is scaled to fill its own width.
                                Image(
                                    painter = painterResource(id = R.drawable.brown_broken_line),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f, false),
                                    contentScale = ContentScale.FillWidth
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.brown_broken_line),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f, false),
                                    contentScale = ContentScale.FillWidth
                                )
                            }
                        }
                    }
                    // This pairs with the spacer above the row to complete the even split of free
                    // height.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
