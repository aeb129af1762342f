/*
 * Draws a to-do page as one Compose layout: a tinted page under a cropped grid image, then a 50dp
 * header and a framed list below it. In the header, decorative images, a title image and the
 * configuration's title slot are stacked in one Box. For each entry in memo.listNote the list
 * builds a row holding a clickable flower marker and the entry's content from
 * configuration.item(index). The marker image and the content's opacity both follow the entry's
 * finished flag. The layout only reads the configuration, and clicks go to a handler built from
 * that configuration and the row's index.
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

/**
 * Holds no state of its own, so each makeBody call rebuilds the whole page from the configuration
 * it receives.
 */
class CrowTitlePaperStyle : PaperStyle {
    @Composable
    override fun makeBody(configuration: Configuration) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFAE3E3)),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first in the outer Box, so the grid sits behind every later child; Crop fills
            // the page and trims whatever overflows.
            Image(
                painter = painterResource(R.drawable.grid_background),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            val memo = configuration.memo
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The fixed 50dp height bounds every layer stacked here: the corner row, the title
                // image, the flower row and the title slot all overlap around the centre, and
                // later children draw on top.
                Box(
                    modifier = Modifier.height(50.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier.padding(top = 15.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.crow_title_left),
                            contentDescription = null,
                            modifier = Modifier.height(35.dp)
                        )
                        // In a Row this takes 54% of the width left after the left piece is
                        // measured, which sets how far apart the corner pieces sit; with 400dp
                        // free and a 40dp left piece, it takes about 194dp.
                        Spacer(modifier = Modifier.fillMaxWidth(0.54f))
                        Image(
                            painter = painterResource(R.drawable.crow_title_right),
                            contentDescription = null,
                            modifier = Modifier.height(35.dp)
                        )
                    }
                    // FillBounds stretches the title art to exactly 60% width by 30dp, ignoring
                    // its own aspect ratio.
                    Image(
                        painter = painterResource(R.drawable.crow_title),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(0.6f).height(30.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(R.drawable.crow_flower),
                            contentDescription = null,
                            modifier = Modifier.height(15.dp)
                        )
                        Spacer(modifier = Modifier.fillMaxWidth(0.53f))
                        Image(
                            painter = painterResource(R.drawable.crow_flower),
                            contentDescription = null,
                            modifier = Modifier.height(15.dp)
                        )
                    }
                    // Composed last in the header, so the caller's title draws above all of the
                    // header art.
                    configuration.title()
                }
                // Padding is applied after fillMaxSize, so the frame and list sit 12dp above the
                // bottom and 10dp in from each side.
                Box(
                    modifier = Modifier.fillMaxSize().padding(bottom = 12.dp)
                        .padding(horizontal = 10.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(R.drawable.crow_background),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )
                    Column(
                        modifier = Modifier.padding(horizontal = 5.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Each row looks up its position with indexOf, and that index then feeds
                        // the finished flag, the click handler and configuration.item.
                        memo.listNote.items.forEach { item ->
                            val index = memo.listNote.items.indexOf(item)
                            // Every row has a weighted spacer before and after it, so spare height
                            // splits into equal shares; with 3 items there are 6 shares, giving
                            // one share above the first row and two between neighbours.
                            Spacer(Modifier.weight(1f))
                            Row(
                                modifier = Modifier.fillMaxWidth()
                                    .align(Alignment.CenterHorizontally),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                val finished = memo.listNote.items[index].finished
                                // Checkbox: toggles the item at this index
                                Box(
                                    modifier = Modifier.size(16.dp).zIndex(100f)
                                        .align(Alignment.CenterVertically)
                                        .clickable(
                                            onClick = CrowTitlePaperStyleMakeBodyClosure1x1x2x1x1x1x1(configuration, index)
                                        ),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The finished flag picks the marker art: crow_flower when
                                    // done, crow_flower_uncheck otherwise.
                                    Image(
                                        painter = painterResource(
                                            if (finished) R.drawable.crow_flower else R.drawable.crow_flower_uncheck
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxSize(),
                                    )
                                }
                                Spacer(modifier = Modifier.width(6.dp))
                                // weight with fill set to false lets the text take at most the
                                // width left after the marker and gap, but no more than it needs.
                                Box(
                                    modifier = Modifier.weight(1f, fill = false),
                                    contentAlignment = Alignment.BottomStart
                                ) {
                                    // Finished items are drawn at half opacity.
                                    Box(
                                        modifier = Modifier
                                            .alpha(if (finished) 0.5f else 1f),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        configuration.item(index)
                                    }
                                    // A 1dp strip in the page colour, pinned by BottomStart to the
                                    // bottom of the text box and drawn over the text.
                                    Row(
                                        modifier = Modifier.fillMaxWidth()
                                            .height(1.dp)
                                            .background(Color(0xFFFAE3E3)),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top,
                                    ) { }
                                }
                            }
                            // This trailing spacer keeps the spacing symmetric, so the last row
                            // sits one share above the bottom of the list.
                            Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}
