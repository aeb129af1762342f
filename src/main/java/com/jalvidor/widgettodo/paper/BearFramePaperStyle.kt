/*
 * Draws a to-do note as a bear-themed paper: a stretched background image, a title row over a
 * frame image, a white rounded panel listing the memo's items with tappable check boxes and
 * underlines, and a bear head image in the top-right corner. makeBody reads the memo's list items
 * from the configuration and hands each index back to configuration.item to draw the text. It also
 * hands each index to the click handler built for that row. getTitleSize and getAppearance supply
 * the title text size and background colour that go with this drawing.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance

class BearFramePaperStyle : PaperStyle {

    @Composable
    override fun makeBody(configuration: PaperStyle.Configuration) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Drawn first inside the Box, so every later child paints on top of it; FillBounds
            // stretches the picture without keeping its aspect ratio.
            Image(
                painterResource(R.drawable.bear_background),
                contentScale = ContentScale.FillBounds,
                contentDescription = null
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Title bar 40dp high with 30dp side insets; the frame image and the title are
                // both placed at CenterStart, so the title text sits over the left part of the
                // 200dp-wide frame.
                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Box(
                        modifier = Modifier
                            .width(200.dp)
                            .height(28.dp)
                    ) {
                        Image(
                            painterResource(R.drawable.bear_title_frame),
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds,
                            contentDescription = null
                        )
                    }
                    // Composed after the frame box, so the title is drawn on top of the frame
                    // image.
                    configuration.title()
                }
                // Padding is applied before background, so the white rounded panel is inset 10dp
                // from each side and ends 12dp above the bottom.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .padding(bottom = 12.dp)
                        .background(Color.White, RoundedCornerShape(8.dp))
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        val memo = configuration.memo
                        memo.listNote.items.forEach {
                            // The index is the position of the first item equal to it, and it is
                            // what the click handler, the check image and configuration.item all
                            // use.
                            val index = memo.listNote.items.indexOf(it)
                            // Each row has a weighted Spacer above and below it, so the free
                            // height is split evenly: with 3 items there are 6 equal spacers, and
                            // each row is centred in its own band of the panel.
                            Spacer(modifier = Modifier.weight(1f))
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.CenterHorizontally)
                                    .padding(horizontal = 5.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The 16dp check box overrides the row's Top alignment to sit
                                // centred vertically against the item text; taps go to a
                                // BearFramePaperStyleMakeBodyClosure1x1x2x1x1x1x1 built from the
                                // configuration and this row's index.
                                Box(
                                    modifier = Modifier
                                        .size(16.dp)
                                        .align(Alignment.CenterVertically)
                                        .clickable(
                                            onClick = BearFramePaperStyleMakeBodyClosure1x1x2x1x1x1x1(configuration, index)
                                        )
                                ) {
                                    Image(
                                        painterResource(
                                            if (memo.listNote.items[index].finished) {
                                                R.drawable.bear_check
                                            } else {
                                                R.drawable.bear_uncheck
                                            }
                                        ),
                                        modifier = Modifier.fillMaxSize(),
                                        contentDescription = null
                                    )
                                }
                                Spacer(modifier = Modifier.width(6.dp))
                                Box(
                                    contentAlignment = Alignment.BottomStart
                                ) {
                                    configuration.item(index)
                                    // A 1dp line is composed after the item text and aligned
                                    // BottomStart, so it is drawn as an underline along the bottom
                                    // of the text.
                                    Box(
                                        modifier = Modifier
                                            .height(1.dp)
                                            .fillMaxWidth()
                                            .background(Color(0xFFE1C1A9))
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
            // This row is a sibling of the main Column, so it is drawn over the panel; the
            // weighted Spacer pushes the 40dp bear head to the right edge, 15dp below the top.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 5.dp)
                    .padding(top = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painterResource(R.drawable.bear_head),
                    modifier = Modifier.width(40.dp),
                    contentDescription = null,
                )
            }
        }
    }

    /**
     * Text size the title should use for this style.
     */
    override fun getTitleSize(): TextUnit = 18.sp

    /**
     * Only backgroundHex is passed, as an 8-digit hex string.
     */
    override fun getAppearance(): Appearance {
        // 背景颜色
        return Appearance(
            backgroundHex = "#FFF9F7EC"
        )
    }
}
