/*
 * Lays out the app-side paper for the colour-circle style as stacked layers: an optional rounded
 * border image, a full-size grid background, and then a column on top. The column holds the memo
 * content, a dashed divider and a footer row with the title and a clickable date badge. The border
 * flag drives three choices together: whether the frame image is drawn, the delete setting of the
 * list item style, and which date-badge drawable is painted. The content, title and date all come
 * from the Configuration passed to makeBody. A preview composable builds a list memo whose tracker
 * items are marked on a five-day cycle.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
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
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.HexToJetpackColor
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.ListItemStyle
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ColorCircleItemStyle
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.model.trackItemsFromToday
import com.jalvidor.widgettodo.paper.MemoView

// 彩色圆圈风格（ColorCircleWidgetStyle 的 App 版本），border 为 false 时不画外框
class ColorCirclePaperStyle(
    val border: Boolean = true,
) : PaperStyle {

    override val titleSize: TextUnit = 18.sp

    /**
     * Delete follows the border flag, so a borderless paper gets list items built with delete =
     * false.
     */
    override val itemStyle: ListItemStyle = ColorCircleItemStyle(delete = border)

    override val trackGridStyle: TrackGridStyle = TrackGridStyle(Color.Black, false)

    @Composable
    override fun makeBody(configuration: Configuration) {
        // Box children draw in declaration order, so the border image sits lowest, the grid
        // background covers it and the column is drawn on top; the 10dp padding insets all three
        // layers alike.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(all = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            if (border) {
                Image(
                    painter = painterResource(R.drawable.round_corner_border_10),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
            Image(
                painter = painterResource(R.drawable.grid_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 0.dp, horizontal = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Weight 1 gives the content all the height left after the 2dp divider and the
                // footer row are measured, which keeps the footer at the bottom however much
                // content there is.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    configuration.content()
                }
                Image(
                    painter = painterResource(R.drawable.dash_line),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp),
                    contentScale = ContentScale.FillBounds
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With fill = false the title takes at most its weighted share, and the Spacer
                    // has the same weight, so that share is half the width left after the date
                    // text; for a 300dp row with an 80dp date, the title is capped at 110dp and
                    // the Spacer takes 110dp.
                    Box(modifier = Modifier.weight(1f, false)) {
                        configuration.title()
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // Modifiers apply outer to inner: the height is fixed at 20dp, the badge
                    // drawable fills that box including the horizontal padding, and clickable sits
                    // inside the padding, so only the text area between the 10dp insets reacts to
                    // taps; the text colour is the memo's hex contentColor converted by
                    // HexToJetpackColor.
                    Text(
                        text = configuration.memo.dateDesc(),
                        modifier = Modifier
                            .height(20.dp)
                            .paint(
                                painterResource(
                                    if (border) R.drawable.color_circle_background_transparent
                                    else R.drawable.color_circle_background
                                ),
                                contentScale = ContentScale.FillBounds
                            )
                            .padding(vertical = 0.dp, horizontal = 10.dp)
                            .clickable(onClick = ColorCirclePaperStyleMakeBodyClosure1x1x3x1(configuration)),
                        color = HexToJetpackColor.getColor(configuration.memo.appearance.contentColor),
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun ColorCirclePreview() {
    // The appearance is taken from a default ColorCirclePaperStyle, which has border set to true.
    MemoView(
        memo = Memo(
            type = MemoType.List,
            listNote = ListNote(),
            habit = HabitMemo(items = trackItemsFromToday().map { item ->
                if (item.date.day % 5 == 0) {
                    // An item whose day number leaves remainder 0 when divided by 5 becomes
                    // Success, and remainder 1 becomes Failed; so days 10 and 15 succeed, 11 and
                    // 16 fail, and day 12 keeps the state it already had.
                    item.state = TrackerState.Success
                } else if (item.date.day % 5 == 1) {
                    item.state = TrackerState.Failed
                }
                // The same item object is changed in place and returned, so map yields the marked
                // items.
                item
            }),
            textMemo = TextMemo(),
            appearance = ColorCirclePaperStyle().appearance
        )
    )
}
