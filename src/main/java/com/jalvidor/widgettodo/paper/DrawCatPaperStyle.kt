/*
 * Draws a memo's checklist on a layered paper background: a stretched shadow, a padded paper image
 * holding the items, and a column of decorations overlaid on top. Each item row has a tappable
 * checkbox image, the item's own content faded when finished, and a short underline picked
 * cyclically from eight line drawables. Everything is built from the passed configuration alone,
 * and the appearance colors are fixed.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import com.jalvidor.widgettodo.model.Appearance

/**
 * Holds no fields, so every body is built only from the configuration passed to it.
 */
class DrawCatPaperStyle : PaperStyle {

    /**
     * Builds a new Appearance on every call, always with the same two ARGB color strings.
     */
    override fun getAppearance(): Appearance {
        return Appearance("#FF3D8AB0", "#FFBDD4ED")
    }

    @Composable
    override fun makeBody(configuration: Configuration) {
        // Children are drawn in order, each over the previous one: shadow, then paper with items,
        // then the decoration column. TopCenter centers that last, narrower column horizontally.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Compared with the paper's insets (10dp start and end, 10dp top, 5dp bottom), the
            // shadow starts 5dp further in, ends 5dp further out and begins 10dp lower. It
            // therefore shows past the paper's end edge and top. FillBounds stretches it to any
            // aspect ratio.
            Image(
                painter = painterResource(R.drawable.drawcat_shadow),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 15.dp, end = 5.dp, bottom = 5.dp, top = 20.dp),
                contentScale = ContentScale.FillBounds,
            )

            // The chained paddings add up to 10dp on each side, 10dp on top and 5dp at the bottom.
            Box(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(bottom = 5.dp)
                    .padding(top = 10.dp), contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(R.drawable.drawcat_background),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )

                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Only the memo's list items are read here; each row's content comes from the
                    // configuration by index.
                    val item = configuration.memo
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 10.dp, vertical = 0.dp)
                            .padding(bottom = 12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {

                        // With an empty list the column stays empty and only the background and
                        // decorations show.
                        for (listItem in item.listNote.items) {
                            // This position drives the checkbox click, the finished lookup, the
                            // content call and the underline choice.
                            val index = item.listNote.items.indexOf(listItem)

                            // Together with the spacer after the item, this splits free height
                            // evenly. With three items, the gaps are one share at the top, two
                            // between items and one at the bottom.
                            Spacer(modifier = Modifier.weight(1f))

                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.CenterHorizontally),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // Read once per row and used for both the checkbox image and
                                    // the content fade.
                                    val finished = item.listNote.items[index].finished

                                    // A 16dp tap target. zIndex 100 draws it above its row
                                    // siblings, and its click handler is built from the
                                    // configuration and this row's index.
                                    Box(
                                        modifier = Modifier
                                            .size(16.dp)
                                            .zIndex(100f)
                                            .align(Alignment.CenterVertically)
                                            .clickable(
                                                onClick = DrawCatPaperStyleMakeBodyClosure1x1x1x1x1x1x1x1(configuration, index)
                                            ),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        Image(
                                            painter = painterResource(if (finished) R.drawable.drawcat_check else R.drawable.drawcat_uncheck),
                                            contentDescription = null,
                                            modifier = Modifier.fillMaxSize(),
                                        )
                                    }
                                    Spacer(modifier = Modifier.width(6.dp))
                                    // fill = false lets the content take up to the remaining width
                                    // without being forced to fill it. Finished items are drawn at
                                    // half opacity.
                                    Box(
                                        modifier = Modifier
                                            .weight(1f, false)
                                            .alpha(if (finished) 0.5f else 1f),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        // The configuration composes the row's own content for
                                        // this index.
                                        configuration.item(index)
                                    }
                                }
                                Spacer(modifier = Modifier.height(2.dp))
                                // Rebuilt for every row. Only its size and order matter for the
                                // modulo below.
                                val drawCatLines = arrayListOf(
                                    R.drawable.drawcat_line_1,
                                    R.drawable.drawcat_line_2,
                                    R.drawable.drawcat_line_3,
                                    R.drawable.drawcat_line_4,
                                    R.drawable.drawcat_line_5,
                                    R.drawable.drawcat_line_6,
                                    R.drawable.drawcat_line_7,
                                    R.drawable.drawcat_line_8,
                                )

                                // A 3dp-high strip indented 20dp from the start, sitting 2dp below
                                // the row.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 20.dp)
                                        .height(3.dp),
                                    contentAlignment = Alignment.TopStart
                                ) {

                                    // The index wraps over the eight lines: index 9 gives 9 % 8 =
                                    // 1, so it gets the second drawable, drawcat_line_2.
                                    Image(
                                        painter = painterResource(drawCatLines[index % drawCatLines.size]),
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.FillBounds,
                                    )
                                }
                            }

                            Spacer(modifier = Modifier.weight(1f))

                        }
                    }
                }
            }

            // Fills the full height so the circles sit at the top and the cat image at the bottom.
            Column(
                modifier = Modifier.fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(3.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Six 12dp circles, each followed by a 6dp gap, give a row 108dp wide,
                    // including the trailing gap.
                    repeat(6) {
                        Image(
                            painter = painterResource(id = R.drawable.drawcat_circle),
                            contentDescription = null,
                            contentScale = ContentScale.FillWidth,
                            modifier = Modifier.width(12.dp),
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                }
                // Takes all leftover height, pushing the cat image to the bottom, 3dp above the
                // edge.
                Spacer(modifier = Modifier.weight(1.0f, true))
                Image(
                    painter = painterResource(id = R.drawable.drawcat),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight,
                    modifier = Modifier.height(24.dp),
                )
                Spacer(modifier = Modifier.height(3.dp))
            }
        }
    }
}
