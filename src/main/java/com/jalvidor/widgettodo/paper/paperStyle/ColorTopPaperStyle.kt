/*
 * Draws the colour-top paper as a blue rounded panel with a black outline. Its lower part holds a
 * header row, made of a bold TITLE label, the memo title, a TIME label and a clickable date,
 * followed by a white rounded box with the memo content. A weighted Spacer at the top of the panel
 * takes whatever height the header and content leave, so both sit against the bottom and the blue
 * band above them grows as the content shrinks. The style also fixes a 16sp title, separate-square
 * list items and an image-based tracker style.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.SeperateSquareItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerStyle
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.paper.MemoView

class ColorTopPaperStyle : PaperStyle {
    override val titleSize: TextUnit = 16.sp
    override val itemStyle: SeperateSquareItemStyle = SeperateSquareItemStyle()
    override val trackerStyle: ImageDateTrackerStyle =
        ImageDateTrackerStyle(
            R.drawable.line_emoj_smile,
            R.drawable.line_emoj_cry
        )
    override val trackGridStyle: TrackGridStyle = TrackGridStyle()
    @Composable
    override fun makeBody(configuration: Configuration) {
        // with(configuration) lets title(), content() and memo below be used without the
        // configuration prefix.
        with(configuration) {
            // Padding comes first, so the outline and the blue fill start 10dp inside the
            // available space; background comes after border in the chain, so it is the border's
            // content, and the 2dp black stroke is drawn over the edge of the fill.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp)
                    .border(
                        BorderStroke(2.dp, Color.Black),
                        RoundedCornerShape(15.dp)
                    )
                    .background(Color(0xFF799CE7), RoundedCornerShape(15.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.weight(1f))
                // The padding order sets the size: 5dp of bottom padding outside a 30dp height
                // makes the row 35dp tall, and the 15dp horizontal padding sits inside that
                // height, insetting the labels from the rounded edges.
                Row(
                    modifier = Modifier
                        .padding(bottom = 5.dp)
                        .height(30.dp)
                        .padding(horizontal = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {

                    Text(
                        text = "TITLE |",
                        fontWeight = FontWeight.Bold,
                    )
                    Box(contentAlignment = Alignment.BottomStart) {
                        title()
                    }
                    // The Row's width is bounded by the column, so this weighted Spacer takes the
                    // leftover width and pushes the TIME label and the date to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Text("TIME | ", fontWeight = FontWeight.Bold)

                    Box(contentAlignment = Alignment.BottomStart) {
                        // The date is shown in bold black text in the memo's own font family;
                        // tapping it runs the click handler built from the configuration.
                        Text(
                            text = memo.dateDesc(),
                            modifier = Modifier.clickable(onClick = ColorTopPaperStyleMakeBodyClosure1x1x2x1(configuration)),
                            color = Color.Black,
                            fontWeight = FontWeight.Bold,
                            fontFamily = memo.fontFamily()
                        )
                    }
                }
                // This box has no weight or fixed size, so it is only as tall as the content, and
                // the same border-before-background order draws the black outline over the white
                // fill.
                Box(
                    modifier = Modifier
                        .border(
                            BorderStroke(2.dp, Color.Black),
                            RoundedCornerShape(15.dp)
                        )
                        .background(Color.White, RoundedCornerShape(15.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
            }

        }
    }

}

@Preview
@Composable
fun ColorTopPaperStylePreview() {
    // The preview builds a tracker memo with a default HabitMemo and no appearance argument, so
    // Memo's defaults decide its look.
    MemoView(
        memo = Memo(
            listNote = ListNote(),
            type = MemoType.Tracker,
            habit = HabitMemo(),
        )
    )
}
