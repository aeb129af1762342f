/*
 * Draws a memo's list note as a page: the title sits in a fixed 50dp band, followed by one row per
 * item with a circle checkbox image, the item content, and a gray strike line over finished items.
 * PlainCirclePaperStyle supplies PaperStyle with an Appearance and the makeBody composable. Title
 * and item content are drawn by callbacks on the Configuration. Checkbox taps go through
 * PlainCirclePaperStyleMakeBodyClosure1x2x1x1x1 to the configuration's memoClick with that item's
 * index.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.fontFamily
import com.jalvidor.widgettodo.model.Appearance

class PlainCirclePaperStyle : PaperStyle {

    /**
     * A new Appearance is built from the fixed hex color string on every read.
     */
    override val appearance: Appearance
        get() = Appearance("#F5CC50")

    @Composable
    override fun makeBody(configuration: PaperStyle.Configuration) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val memo = configuration.memo

            // The fixed 50dp height keeps the list's start position the same for every title.
            Box(modifier = Modifier.height(50.dp), contentAlignment = Alignment.Center) {
                configuration.title()
            }
            // The 12dp bottom padding keeps the last item off the page's lower edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                memo.listNote.items.forEach { item ->
                    val idx = memo.listNote.items.indexOf(item)

                    // There is one weighted spacer before and one after each row, so free height
                    // is split evenly among 2n spacers. With 3 items that makes 6 spacers, and the
                    // gap between two rows is twice the gap at the top or bottom.
                    Spacer(Modifier.weight(1f))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 10.dp, vertical = 0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // checkbox
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.CenterVertically)
                                .clickable(onClick = PlainCirclePaperStyleMakeBodyClosure1x2x1x1x1(configuration, idx)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The drawable is chosen from the item's finished flag on every
                            // recomposition, so the image follows the memo's state.
                            Image(
                                painter = painterResource(
                                    if (memo.listNote.items[idx].finished) R.drawable.circle_checked else R.drawable.circle
                                ),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize()
                            )
                        }

                        Spacer(modifier = Modifier.width(6.dp))
                        Box(contentAlignment = Alignment.CenterStart) {
                            configuration.item(idx)
                            if (memo.listNote.items[idx].finished) {
                                Box(contentAlignment = Alignment.CenterStart) {
                                    // The overlay Text has transparent color, so only its
                                    // background shows. Its width comes from measuring the item
                                    // text at 18sp in the memo's font, and its height is forced to
                                    // 1dp, which paints a thin gray line across the text.
                                    Text(
                                        memo.listNote.items[idx].things,
                                        modifier = Modifier
                                            .background(Color.Gray)
                                            .height(1.dp),
                                        color = Color.Transparent,
                                        fontSize = 18.sp,
                                        fontFamily = fontFamily(memo)
                                    )
                                }
                            }
                        }
                    }
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

// Emits no content.
@Composable
fun ImageCheckBox(normal: Int, checked: Int) {
}
