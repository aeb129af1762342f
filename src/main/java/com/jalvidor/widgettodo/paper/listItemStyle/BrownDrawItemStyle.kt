/*
 * Draws one to-do list row in a brown, hand-drawn style: a checkbox image on the left, then the
 * item's text with a dashed underline below it. Everything shown depends on the
 * ListItemConfiguration passed to makeBody. Its finished flag picks the checkbox drawable and dims
 * the text, and itemText supplies the text content. Taps on the checkbox go to a
 * BrownDrawItemStyleMakeBodyClosure1x1 built from that same configuration.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.ListItemConfiguration
import com.jalvidor.widgettodo.paper.ListItemStyle

/**
 * Holds no state, so one instance can render any number of rows.
 */
class BrownDrawItemStyle : ListItemStyle {

    @Composable
    override fun makeBody(configuration: ListItemConfiguration) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Padding is applied after size, so it sits inside the 18dp box and leaves the image
            // an 18 by 14 dp area. CenterVertically overrides the row's Top alignment for this
            // child only. zIndex 100 draws the box above its siblings.
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .padding(bottom = 4.dp)
                    .zIndex(100f)
                    .align(Alignment.CenterVertically)
                    .clickable(onClick = BrownDrawItemStyleMakeBodyClosure1x1(configuration))
            ) {
                // The null contentDescription leaves the checkbox without a spoken label.
                Image(
                    painter = painterResource(id = if (configuration.finished) R.drawable.brown_checked else R.drawable.brown_uncheck),
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = null
                )
            }
            Spacer(modifier = Modifier.width(6.dp))
            // Passing false for fill lets this box shrink to its content's width instead of taking
            // all the remaining width, so the underline spans only the text's width.
            Box(
                modifier = Modifier.weight(1f, false),
                contentAlignment = Alignment.BottomStart
            ) {
                // The 4dp bottom padding keeps the text clear of the 1.5dp underline, which is
                // aligned to the box's bottom. Finished items are drawn at half opacity.
                Box(
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .alpha(if (configuration.finished) 0.5f else 1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    configuration.itemText()
                }
                // Dashed underline drawn at the bottom of the text box
                Row(
                    modifier = Modifier.height(1.5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The two images carry equal weights, so each can take up to half of the
                    // available width. FillWidth scales each one to its own width, inside the
                    // 1.5dp-high row.
                    Image(
                        painter = painterResource(id = R.drawable.brown_broken_line),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, fill = false),
                        contentScale = ContentScale.FillWidth,
                        contentDescription = null
                    )
                    Image(
                        painter = painterResource(id = R.drawable.brown_broken_line),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, fill = false),
                        contentScale = ContentScale.FillWidth,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
