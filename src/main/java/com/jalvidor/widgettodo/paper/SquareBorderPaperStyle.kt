/*
 * Draws a memo as a form on grid paper: a header with the title and a month/day date sits at the
 * bottom, above a bordered white box that shows a numbered to-do list over a grid image. The
 * strings come from configuration.memo, and the visible title and item content come from
 * configuration.title() and configuration.item(index). This layout adds underlines, highlight
 * strips and a checkbox to that content. The underlines and strips take their width from invisible
 * copies of the same strings, so they follow the text length. Tapping a checkbox passes
 * configuration and the item index to the click handler.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.fontFamily
import java.text.SimpleDateFormat

// 网格背景+正方形边框
class SquareBorderPaperStyle : PaperStyle {
    /**
     * Being composable, this reads memo again on every recomposition and keeps no state of its
     * own.
     */
    @Composable
    override fun makeBody(configuration: Configuration) {
        val memo = configuration.memo
        // paddingStronger is the gap under the header and the side inset of each item row; padding
        // is the gap on either side of the item text.
        val paddingStronger = 5.dp
        val padding = 6.dp

        Column(Modifier.fillMaxSize()) {
            // This weighted spacer takes whatever height the header and bordered box leave,
            // keeping them pushed toward the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // Bottom alignment lines the labels up with the underlines drawn at the bottom of the
            // title and date boxes.
            Row(
                modifier = Modifier
                    .padding(bottom = paddingStronger)
                    .height(30.dp)
                    .padding(horizontal = 15.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(text = "TITLE: ", fontWeight = FontWeight.Bold)
                Box(contentAlignment = Alignment.BottomCenter) {
                    configuration.title()
                    // Underline: this 2dp box wraps to the width of the invisible 18sp title
                    // inside it, so its black strip is as wide as the title would be at that size,
                    // and bottom-centre alignment puts it under the title content.
                    Box(
                        modifier = Modifier
                            .height(2.dp)
                            .background(Color.Black),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The transparent text only gives the box its width; its 1dp black
                        // background and the 2dp parent background form the line.
                        Text(
                            text = memo.listNote.title,
                            modifier = Modifier
                                .background(Color.Black)
                                .height(1.dp),
                            color = Color.Transparent,
                            fontSize = 18.sp,
                            fontFamily = fontFamily(memo)
                        )
                    }
                }
                // Pushes the date group to the right edge of the header.
                Spacer(modifier = Modifier.weight(1f))
                Text(text = "DATE: ", fontWeight = FontWeight.Bold)
                Box(contentAlignment = Alignment.BottomStart) {
                    // For a date of March 5 this shows "03/05"; SimpleDateFormat here uses the
                    // default locale and time zone.
                    Text(
                        text = SimpleDateFormat("MM/dd").format(memo.listNote.date),
                        color = Color.Black,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily(memo)
                    )
                    // Same underline technique as for the title, but sized from the date string at
                    // 18sp rather than the visible bold text.
                    Box(
                        modifier = Modifier
                            .height(2.dp)
                            .background(Color.Black),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = SimpleDateFormat("MM/dd").format(memo.listNote.date),
                            modifier = Modifier
                                .background(Color.Black)
                                .height(1.dp),
                            color = Color.Transparent,
                            fontSize = 18.sp,
                            fontFamily = fontFamily(memo)
                        )
                    }
                }
            }
            // The border and white fill are applied inside the 15dp side and bottom padding, so
            // the frame is inset from the edges.
            Box(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .padding(bottom = 15.dp)
                    .border(1.5.dp, Color.Black)
                    .background(Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                // Crop scales the grid image to cover the whole box, trimming any overflow instead
                // of stretching it.
                Image(
                    painter = painterResource(id = R.drawable.grid_border_background),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                Column(
                    // 内容列表由vArrangement控制竖直方向分布，水平方向由hAlignment控制
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Colours with 0x80 alpha, so they are half transparent. A row picks its
                    // colour with index % 7, so index 8 gets the second entry. The first and
                    // fourth entries are the same value.
                    val colors = listOf(
                        Color(0x80FE9500),
                        Color(0x8028CD41),
                        Color(0x80007AFE),
                        Color(0x80FE9500),
                        Color(0x80FE2C54),
                        Color(0x80AF52DE),
                        Color(0x80FECC00),
                    )
                    // Each item sits between two weighted spacers, so rows are spread evenly down
                    // the box with equal gaps at the top and bottom.
                    for (v in memo.listNote.items) {
                        // This index drives the number label, the highlight colour, the item
                        // content and the click handler.
                        val index = memo.listNote.items.indexOf(v)
                        Spacer(modifier = Modifier.weight(1f))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally)
                                .padding(horizontal = paddingStronger),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Numbers are 1-based: index 0 shows "1 .".
                            Text(text = "${index + 1} .")
                            Spacer(modifier = Modifier.width(padding))
                            // fill = false lets long text shrink into the remaining width while
                            // short text stays narrow, so the checkbox follows the text instead of
                            // sitting at the row end.
                            Box(
                                contentAlignment = Alignment.BottomStart,
                                modifier = Modifier.weight(1f, fill = false)
                            ) {
                                // Highlighter strip: the invisible 18sp item text sets the width,
                                // an 8dp rounded coloured background draws the strip, and
                                // BottomStart places it under the lower edge of the item content.
                                Text(
                                    text = memo.listNote.items[index].things,
                                    modifier = Modifier
                                        .background(
                                            colors[index % colors.size],
                                            shape = RoundedCornerShape(3.dp)
                                        )
                                        .height(8.dp),
                                    color = Color.Transparent,
                                    fontSize = 18.sp,
                                    fontFamily = fontFamily(memo)
                                )
                                // Because it is drawn after the strip, the item content is painted
                                // on top of it.
                                configuration.item(index)
                            }
                            Spacer(modifier = Modifier.width(padding))
                            // A 16dp tap target, centred vertically in the row, whose handler is
                            // built per row from configuration and index.
                            Box(modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.CenterVertically)
                                .clickable(onClick = SquareBorderPaperStyleMakeBodyClosure1x2x1x1x1x2(configuration, index)),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // Picks square_check for finished items and square otherwise, so
                                // the icon follows the stored flag on each recomposition.
                                Image(
                                    painter = painterResource(id = if (memo.listNote.items[index].finished) R.drawable.square_check else R.drawable.square),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize()
                                )
                            }
                        }
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }

    /**
     * The title size given to PaperStyle is 16sp, while the invisible measuring texts here use
     * 18sp.
     */
    override val titleSize: TextUnit
        get() = 16.sp
}
