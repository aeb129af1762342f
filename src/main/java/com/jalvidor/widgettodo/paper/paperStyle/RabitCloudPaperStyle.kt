/*
 * Draws a memo as a pink paper card: a bordered white grid panel framed by cloud and rabbit
 * pictures, with the title and a tappable date badge along its top and the memo's content laid
 * over the middle. RabitCloudPaperStyle supplies the fixed PaperStyle values, and makeBody builds
 * the layers. The Configuration passed in provides the title and content composables, the memo
 * used for the date text and font, and the date picker callback. makeBody draws the decorations
 * first and the content last, so the content sits on top.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.PlainSquareItemStyle
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.paper.MemoView

class RabitCloudPaperStyle : PaperStyle {
    override val itemStyle = PlainSquareItemStyle()

    /**
     * Same pink background value that the preview memo below sets in its own Appearance.
     */
    override val appearance: Appearance = Appearance(backgroundColor = "#FFECEE")

    override val titleSize = 16.sp

    override val trackGridStyle = TrackGridStyle(Color.Transparent)

    @Composable
    override fun makeBody(configuration: Configuration) {
        // Stacks two layers over the full area: the padded decoration Box, then the content
        // Column, which is drawn over it because later children of a Box are drawn last.
        Box(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.padding(4.dp)) {
                // Padding comes before background and border, so the white rounded panel and its
                // 1dp black outline sit 12dp inside the image bounds, 16dp from the outer edge
                // with the parent's 4dp. FillBounds stretches the grid picture to that area
                // without keeping its aspect ratio.
                Image(
                    painter = painterResource(R.drawable.grid_background),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .padding(12.dp)
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .border(
                            BorderStroke(1.dp, Color.Black), RoundedCornerShape(10.dp)
                        )
                )
                // Three rows separated by two weight(1f) spacers that split the leftover height
                // equally: title row at the top, side clouds midway, rabbit and bottom picture at
                // the bottom.
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The weight(1f) spacers at both ends take equal shares of the spare width,
                    // which centers the title, cloud and date group.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Spacer(modifier = Modifier.weight(1f))
                        // A 24dp height with a 12dp corner radius, half the height, gives the
                        // title badge fully rounded ends, and clip keeps the white fill inside
                        // that shape.
                        Box(
                            modifier = Modifier
                                .height(24.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(Color.White)
                                .border(
                                    1.dp, Color.Black, RoundedCornerShape(12.dp)
                                ), contentAlignment = Alignment.Center
                        ) {
                            configuration.title()
                        }
                        Image(
                            painter = painterResource(R.drawable.rabit_cloud_cloud),
                            contentDescription = null,
                            modifier = Modifier.height(24.dp)
                        )
                        Box(
                            modifier = Modifier
                                .height(24.dp)
                                .padding(horizontal = 4.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(color = Color.White)
                                .border(
                                    1.dp,
                                    Color.Black,
                                    RoundedCornerShape(12.dp)
                                ),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // Shows the memo's date description in bold black in the memo's own
                            // font. The padding sits before clickable, so the 8dp side margins are
                            // outside the tap area, and a tap goes to
                            // configuration.onDatePickerClick through the closure class.
                            Text(
                                text = configuration.memo.dateDesc(),
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = configuration.memo.fontFamily(),
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .clickable(onClick = RabitCloudPaperStyleMakeBodyClosure1x1x1x1x2x1(configuration))
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // The weighted spacer pushes the 24dp-wide left and right pictures to opposite
                    // ends of the row.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(R.drawable.rabit_cloud_left),
                            contentDescription = null,
                            modifier = Modifier.width(24.dp)
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.drawable.rabit_cloud_right),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.width(24.dp)
                        )
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    // Bottom alignment lines up the lower edges of the 32dp-wide rabbit and the
                    // 24dp-high bottom picture, which sit at opposite ends of the row.
                    Row(verticalAlignment = Alignment.Bottom) {
                        Image(
                            painter = painterResource(R.drawable.rabit_cloud_rabit),
                            contentDescription = null,
                            modifier = Modifier.width(32.dp)
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(R.drawable.rabit_cloud_bottom),
                            contentDescription = null,
                            modifier = Modifier.height(24.dp)
                        )
                    }
                }
            }

            // Its 10dp padding plus the inner Box's 10dp horizontal and 24dp vertical padding
            // inset the content by 20dp at the sides and 34dp at top and bottom. That puts it
            // below the 24dp title row, which ends 28dp down.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .padding(top = 24.dp, bottom = 24.dp)
                        .fillMaxSize()
                ) {
                    configuration.content()
                }
            }
        }
    }
}

@Preview
@Composable
fun RabitCloudTravelPreview() {
    // Renders a List-type memo with default list, habit and text parts and this style's pink
    // background through MemoView.
    MemoView(
        memo = Memo(
            type = MemoType.List,
            listNote = ListNote(),
            habit = HabitMemo(),
            textMemo = TextMemo(),
            appearance = Appearance(
                backgroundColor = "#FFECEE"
            )
        )
    )
}
