/*
 * Draws a to-do list as a paper style: a fixed-height title band, then a list area where each note
 * item sits in a row next to a square checkbox image and above a thin gray rule. The background
 * flag drives both the appearance getter and the list area's fill, so changing it changes both.
 * The body reads everything from the Configuration passed to makeBody: the memo's items, plus the
 * title and item composables it renders.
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance

/**
 * The background property is a var and appearance is recomputed on each read, so a change takes
 * effect the next time appearance is read.
 */
class PlainSquarePaperStyle(var background: Boolean = false) : PaperStyle {
    /**
     * With background set, the result has a different backgroundColor and also sets fontName;
     * otherwise only backgroundColor is given and every other Appearance field keeps its default.
     */
    override val appearance: Appearance
        get() {
            return if (background) Appearance(
                backgroundColor = "#F7CE46",
                fontName = "-Regular"
            )
            else Appearance(
                backgroundColor = "#FFFAF9BB"
            )
        }

    @Composable
    override fun makeBody(configuration: Configuration) {
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            val memo = configuration.memo

            // The title slot is held at 50.dp whatever configuration.title() draws, so the list
            // area below always starts at the same height.
            Box(
                modifier = Modifier.height(50.dp),
                contentAlignment = Alignment.Center
            ) {
                configuration.title()
            }

            // When background is set, the list area gets a white rounded fill inside the 10.dp
            // side and 12.dp bottom padding; otherwise it is transparent.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 12.dp)
                    .padding(horizontal = 10.dp)
                    .background(
                        if (background) Color.White else Color.Transparent,
                        RoundedCornerShape(10.dp)
                    ),
                horizontalAlignment = Alignment.Start
            ) {
                memo.listNote.items.forEach {
                    // The position is recovered with indexOf, which returns the first element
                    // equal to the current item.
                    val index = memo.listNote.items.indexOf(it)

                    // Each item is wrapped by a weighted spacer above and one below, so with 3
                    // items the six spacers split the spare height into equal shares: the top and
                    // bottom gaps get one share each and the gap between two items gets two.
                    Spacer(modifier = Modifier.weight(1f))

                    Column(modifier = Modifier, horizontalAlignment = Alignment.Start) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 5.dp)
                                .align(Alignment.CenterHorizontally),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // This finished value controls both the dimming of the item and which
                            // checkbox image is shown.
                            val fin = memo.listNote.items[index].finished

                            // Finished items are dimmed
                            Box(
                                modifier = Modifier
                                    .weight(1f, fill = false)
                                    .alpha(if (fin) 0.5f else 1f),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The weight with fill = false lets the item shrink to its content
                                // but never push the 6.dp gap and 16.dp checkbox out of the row.
                                configuration.item(index)
                            }

                            Spacer(modifier = Modifier.width(6.dp))

                            // Clickable checkbox toggling the item
                            Box(
                                modifier = Modifier
                                    .size(16.dp)
                                    .zIndex(100f)
                                    .align(Alignment.CenterVertically)
                                    .clickable(
                                        onClick = PlainSquarePaperStyleMakeBodyClosure1x2x1x1x1x2(configuration, index)
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The image stretches to fill the 16.dp box, and
                                // contentDescription is null, so it has no text label for
                                // accessibility.
                                Image(
                                    painter = painterResource(id = if (fin) R.drawable.square_check else R.drawable.square),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxSize()
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(2.dp))

                        // This empty 1.dp box draws a gray underline beneath each item, inset 5.dp
                        // on both sides like the row above it.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 5.dp)
                                .height(1.dp)
                                .background(Color.Gray),
                            contentAlignment = Alignment.TopStart
                        ) {
                        }
                    }

                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
