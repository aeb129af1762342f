/*
 * Draws one paper style for a memo: a cream page with a header row of sun, star and moon images, a
 * list of the memo's items with a star beside each, and a footer showing a star and the note's
 * date. getAppearance reports the same background color as a hex string, and makeBody paints it.
 * makeBody reads configuration.memo, asks configuration.item to draw each item's content, and
 * calls configuration.clickItem when that item's star is tapped. Finished items are dimmed, struck
 * through with a gray line, and shown with a filled star instead of the unchecked one.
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.fontFamily
import com.jalvidor.widgettodo.model.Appearance
import java.text.SimpleDateFormat

class YellowStarPaperStyle : PaperStyle {
    override fun getAppearance(): Appearance {
        // The hex string matches the Color(0xFFFFFAE8) that makeBody paints, so a change to one
        // needs the same change to the other.
        return Appearance(backgroundColor = "#FFFFFAE8", fontSuffix = "-Regular")
    }

    @Composable
    override fun makeBody(configuration: Configuration) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFFFAE8)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val memo = configuration.memo
            Row(
                modifier = Modifier
                    .height(60.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.width(20.dp))
                Image(
                    painter = painterResource(id = R.drawable.yellow_star_sun),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(10.dp))
                Image(
                    painter = painterResource(id = R.drawable.yellow_star_3),
                    contentDescription = null,
                    modifier = Modifier.padding(bottom = 20.dp),
                )
                // With fill set to true, this spacer takes all leftover width, pushing the last
                // star and the moon against the right padding.
                Spacer(modifier = Modifier.weight(1f, true))
                Image(
                    painter = painterResource(id = R.drawable.yellow_star_4),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(10.dp))
                Image(
                    painter = painterResource(id = R.drawable.yellow_star_moon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .height(30.dp),
                )
                Spacer(modifier = Modifier.width(20.dp))
            }
            // This list takes the height left between the 60dp header and the 18dp footer.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Equal-weight spacers sit before and after every item, so the free height is
                // split into two gaps per item. For example, three items get six equal gaps, which
                // leaves each item centered in its own band.
                for (item in memo.listNote.items) {
                    // indexOf returns the position of the first item equal to this one, and that
                    // position is what configuration.item and clickItem receive.
                    val index = memo.listNote.items.indexOf(item)
                    Spacer(modifier = Modifier.weight(1f))

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Because fill is false, this box can shrink for long text, so the 6dp gap
                        // and the 16dp star stay in the row.
                        Box(
                            modifier = Modifier.weight(1f, false),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            Box(
                                modifier = Modifier.alpha(if (memo.listNote.items[index].finished) 0.3f else 1.0f),
                                contentAlignment = Alignment.TopStart
                            ) {
                                configuration.item(index)
                            }
                            // Strike-through line drawn over finished items
                            if (memo.listNote.items[index].finished) {
                                // The CenterStart alignment of the outer box places this line
                                // halfway down the item's content.
                                Box(modifier = Modifier, contentAlignment = Alignment.CenterStart) {
                                    val things = memo.listNote.items[index].things
                                    // The text is transparent and only 1dp tall, so only its gray
                                    // background shows. That background is as wide as the item's
                                    // text at 18sp in the memo's font, which makes the line span
                                    // the text.
                                    Text(
                                        text = things,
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

                        Spacer(modifier = Modifier.width(6.dp))

                        // The 16dp box is the tap target that toggles the item through
                        // clickItem(index). It is centered vertically even though the row aligns
                        // its children to the top.
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.CenterVertically)
                                .clickable { configuration.clickItem(index) },
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The filled star marks a finished item and the unchecked star marks
                            // an open one.
                            Image(
                                painter = painterResource(id = if (memo.listNote.items[index].finished) R.drawable.yellow_star else R.drawable.yellow_star_uncheck),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                            )
                        }
                    }

                    Spacer(modifier = Modifier.weight(1f))
                }
            }
            // The footer has a fixed height of 18dp, so the list's weight cannot squeeze it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .height(18.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.yellow_star),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.weight(1f, true))
                // The pattern puts a hyphen between the year and month and a slash between the
                // month and day. A new formatter is built on each composition, using the default
                // locale and time zone.
                val dateText = SimpleDateFormat("yyyy-MM/dd").format(memo.listNote.date)
                Text(
                    text = dateText,
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontFamily = fontFamily(memo)
                )
            }

        }
    }
}
