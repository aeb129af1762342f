/*
 * Draws a memo's checklist as plain gray paper: a title band on top, then one row per list item,
 * each with a tappable checkbox image and the item's content laid over a light gray rounded strip.
 * makeBody takes the memo and the title, item and click composables or callbacks from the
 * Configuration. It only renders. Any change to an item goes out through itemClickAction with that
 * item's index. Rows are spread by weighted spacers across whatever height is left below the
 * title.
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R

class PlainGrayPaperStyle: PaperStyle {

    @Composable
    override fun makeBody(configuration: Configuration) {
        val memo = configuration.memo
        // lineSpacing is used both as the gap between checkbox and text and as the corner radius
        // of the gray strip, so changing it changes both.
        val lineSpacing = 6.dp

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title is centered in a fixed 50dp band, so the list always starts at the same
            // offset below it.
            Box(modifier = Modifier.height(50.dp), contentAlignment = Alignment.Center) {
                configuration.title()
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                memo.listNote.items.forEachIndexed { _, item ->
                    val idx = memo.listNote.items.indexOf(item)

                    // This spacer and the one after the row share the leftover height by equal
                    // weight. With 3 items there are 6 equal shares: one above the first row, one
                    // below the last, and two between each pair of rows.
                    Spacer(modifier = Modifier.weight(1f))

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.CenterVertically)
                                .clickable {
                                    // The handler gets the item's position in listNote.items, not
                                    // the item itself.
                                    configuration.itemClickAction(idx)
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            Image(
                                painter = painterResource(
                                    if (memo.listNote.items[idx].finished) R.drawable.square_fill else R.drawable.square_empty
                                ),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                            )
                        }

                        Spacer(modifier = Modifier.width(lineSpacing))
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // This empty 18dp strip is the gray backing only. Because Box stacks
                            // later children on top, the item content drawn next sits over it.
                            Box(modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(0xFFF9F9F9), RoundedCornerShape(lineSpacing))
                                .height(18.dp), contentAlignment = Alignment.TopStart){

                            }
                            configuration.item(idx)
                        }

                    }

                    // This closes the spacing pair for this row, so the last row also keeps one
                    // share of space below it.
                    Spacer(modifier = Modifier.weight(1f))

                }
            }
        }
    }

}
