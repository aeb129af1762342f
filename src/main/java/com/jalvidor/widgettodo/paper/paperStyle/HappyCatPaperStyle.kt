/*
 * Draws a paper background for a memo: a pale green row with a cat picture on the left and, beside
 * it, a padded box where a rounded white grid image lies under the content that the Configuration
 * supplies. The class meets the PaperStyle contract by pairing this body with its own item style
 * and a track grid built with border = false. The preview at the bottom renders a List-type memo
 * through MemoView.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.MemoView
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ColorNumberItemStyle

class HappyCatPaperStyle : PaperStyle {
    override val itemStyle: ColorNumberItemStyle = ColorNumberItemStyle()
    override val trackGridStyle: TrackGridStyle = TrackGridStyle(border = false)

    @Composable
    override fun makeBody(configuration: Configuration) {
        // The outer Box fills all the space it is given, so the Row inside can fill it too.
        Box(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color(0xFFDAEEE3)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The cat image is held to 80.dp wide, and the grid area follows it to the right.
                Image(
                    painter = painterResource(id = R.drawable.happy_cat),
                    contentDescription = null,
                    modifier = Modifier.width(80.dp)
                )
                // The 5.dp padding keeps the grid off the row's edges. Clip comes before
                // background, so the white fill takes the 10.dp rounded corners.
                Box(modifier = Modifier.padding(5.dp)) {
                    Image(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color.White),
                        painter = painterResource(id = R.drawable.grid_background),
                        contentScale = ContentScale.FillBounds,
                        contentDescription = null,
                    )
                    // Content is emitted after the grid image in the same Box, so it is drawn on
                    // top of the grid.
                    configuration.content()
                }
            }
        }
    }
}

@Composable
@Preview
fun HappyCatPreview() {
    // Builds a List memo with default list, habit and text parts. makeBody paints a fixed green
    // and does not read the appearance color set here.
    MemoView(
        memo = Memo(
            type = MemoType.List,
            listNote = ListNote(),
            habit = HabitMemo(),
            textMemo = TextMemo(),
            appearance = Appearance(backgroundColor = "#FFEEE3")
        )
    )
}
