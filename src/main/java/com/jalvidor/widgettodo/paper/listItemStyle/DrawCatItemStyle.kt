/*
 * Draws one to-do list item in a hand-drawn cat style. The top row has a 16dp check image and the
 * item text. The check image switches between checked and unchecked drawables based on the
 * finished flag, and the text fades to half opacity when finished. Below the row sits a thin
 * underline, picked from eight line drawables by the item's index, so nearby items get different
 * strokes.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.foundation.Image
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.ListItemConfiguration
import com.jalvidor.widgettodo.paper.ListItemStyle

/**
 * Implements ListItemStyle; all item data, including text, index, finished state and the click
 * target, comes from the ListItemConfiguration passed to makeBody.
 */
class DrawCatItemStyle : ListItemStyle {
    @Composable
    override fun makeBody(configuration: ListItemConfiguration) {
        // Read once and used for both the check drawable and the text alpha, so the two always
        // agree.
        val finished = configuration.finished

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // zIndex(100f) draws this box above its row siblings. Its click handler is built
                // from the same configuration, so it acts on this item.
                Box(modifier = Modifier
                    .size(16.dp)
                    .zIndex(100f)
                    .align(Alignment.CenterVertically)
                    .clickable(onClick = DrawCatItemStyleMakeBodyClosure1x1x1(configuration))) {
                    Image(
                        painter = painterResource(
                            id = if (finished) R.drawable.drawcat_check else R.drawable.drawcat_uncheck
                        ), contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                Spacer(modifier = Modifier.width(6.dp))
                // weight with fill = false lets the text take at most the width left after the
                // 16dp box and 6dp spacer, but no more than it needs. Long text wraps instead of
                // pushing the check image out of the row.
                Box(modifier = Modifier
                    .weight(1f, false)
                    .alpha(if (finished) 0.5f else 1f)) { configuration.itemText() }
            }

            Spacer(modifier = Modifier.height(2.dp))
            // With eight entries, an item at index 10 gives 10 % 8 = 2, which selects
            // drawcat_line_3.
            val images = arrayListOf(
                R.drawable.drawcat_line_1,
                R.drawable.drawcat_line_2,
                R.drawable.drawcat_line_3,
                R.drawable.drawcat_line_4,
                R.drawable.drawcat_line_5,
                R.drawable.drawcat_line_6,
                R.drawable.drawcat_line_7,
                R.drawable.drawcat_line_8
            )
            // The 20dp start inset places the underline under the text rather than the check
            // image. FillBounds stretches the drawable to the full width and 3dp height, ignoring
            // its aspect ratio.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp)
                    .height(3.dp)
            ) {
                // Underline drawing cycles through the line images by item index
                Image(
                    painter = painterResource(
                        id = images[configuration.index % images.size]
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }
}
