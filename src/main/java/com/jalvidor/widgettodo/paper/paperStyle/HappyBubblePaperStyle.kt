/*
 * Gives memos a bubble-themed paper: an item style built from bubble drawables, a tracking grid
 * and a tracker that share one blue colour, and a body layout. makeBody lays decorative images
 * along the left and right edges, then draws on top of them a column holding the configuration's
 * title, its content and a clickable formatted date. The preview builds a sample tracker memo and
 * renders it through MemoView with this style's appearance.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.HexToJetpackColor
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ColorImageDateTrackerStyle
import java.text.SimpleDateFormat
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.model.trackItemsFromToday
import com.jalvidor.widgettodo.paper.MemoView

// 快乐泡泡风格（HappyBubbleWidgetStyle 的 App 版本，布局同 HappyDuckPaperStyle）
class HappyBubblePaperStyle : PaperStyle {
    /**
     * List items use the normal and checked bubble drawables as their check images, with a
     * translucent pink line colour.
     */
    override val itemStyle: ImageCheckItemStyle = ImageCheckItemStyle(
        R.drawable.happy_bubble_normal,
        R.drawable.happy_bubble_check,
        lineColor = 0x88FFA9A9,
        deleteLine = 0L,
        leftCheck = false
    )
    /**
     * The grid, its weekday labels and the tracker's success and text colours all use the same
     * blue, so changing the theme colour means editing all four.
     */
    override val trackGridStyle: TrackGridStyle =
        TrackGridStyle(Color(0xFF265296), false, weekDaysColor = Color(0xFF265296))
    override val trackerStyle: ColorImageDateTrackerStyle = ColorImageDateTrackerStyle(
        successColor = Color(0xFF265296),
        textColor = Color(0xFF265296)
    )

    /**
     * Two layers stack in the outer Box: the decoration Row is declared first, so the padded
     * content Box declared after it draws on top.
     */
    @Composable
    override fun makeBody(configuration: Configuration) {
        // Sets both the corner images' size and the title's horizontal padding, so the title stays
        // clear of the corner images when this value changes.
        val imageSize = 40.dp
        Box(modifier = Modifier) {
            // 左右两侧的装饰
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp)
            ) {
                // The same layout repeats in both columns: fixed corner images at top and bottom,
                // with three weight-1 children between them. Each of the three gets a third of the
                // height the corner images leave; for example, 200dp of height minus 80dp of
                // images leaves 120dp, or 40dp each.
                Column(modifier = Modifier.fillMaxHeight()) {
                    Image(
                        painter = painterResource(id = R.drawable.happy_bubble_flower),
                        contentDescription = null,
                        modifier = Modifier.size(imageSize)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.happy_bubble_left),
                        contentDescription = null,
                        modifier = Modifier.weight(1f).width(20.dp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.happy_bubble_cat),
                        contentDescription = null,
                        modifier = Modifier.size(imageSize)
                    )
                }
                // This weighted spacer takes all the free width, which pushes the two decoration
                // columns against the left and right edges.
                Spacer(modifier = Modifier.weight(1f))
                Column(modifier = Modifier.fillMaxHeight()) {
                    Image(
                        painter = painterResource(id = R.drawable.happy_bubble_tr),
                        contentDescription = null,
                        modifier = Modifier.size(imageSize)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Gets the same middle third as the left strip, but is twice as wide.
                    Image(
                        painter = painterResource(id = R.drawable.happy_bubble_right),
                        contentDescription = null,
                        modifier = Modifier.weight(1f).width(40.dp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.happy_bubble_grass),
                        contentDescription = null,
                        modifier = Modifier.size(imageSize)
                    )
                }
            }

            // The 15dp padding plus the column's 5dp keeps the title, content and date 20dp in
            // from the edges, so they lie over the decoration strips rather than beside them.
            Box(
                modifier = Modifier.fillMaxSize().padding(15.dp)
            ) {
                Column(
                    modifier = Modifier
                        .padding(5.dp)
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 标题避开两侧的装饰图
                    Row(
                        modifier = Modifier.padding(horizontal = imageSize),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Bottom-aligning the title keeps it against the content area even when
                        // the title has a smaller height than its slot.
                        Box(contentAlignment = Alignment.BottomCenter) {
                            configuration.title()
                        }
                    }
                    // Giving the content weight 1 lets it fill all the height left over, which
                    // keeps the date pinned to the bottom.
                    Box(modifier = Modifier.weight(1f)) {
                        configuration.content()
                    }
                    Box(contentAlignment = Alignment.Center) {
                        // A new SimpleDateFormat is created on each recomposition and uses the
                        // default locale, so the abbreviated weekday follows the device language.
                        // Taps go to a handler built from the configuration, and the text colour
                        // comes from the memo appearance's hex contentColor.
                        Text(
                            text = SimpleDateFormat("E  MM.dd yyyy").format(configuration.memo.listNote.date),
                            modifier = Modifier
                                .clickable(onClick = HappyBubblePaperStyleMakeBodyClosure1x2x1x3x1(configuration)),
                            color = HexToJetpackColor.getColor(configuration.memo.appearance.contentColor),
                            fontWeight = FontWeight.Normal,
                            fontFamily = configuration.memo.fontFamily(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview renders the style with sample data only.
 */
@Preview
@Composable
fun HappyBubblePreview() {
    // The appearance comes from a fresh HappyBubblePaperStyle instance, and the notes and text
    // memo use default values.
    MemoView(
        Memo(
            type = MemoType.Tracker,
            listNote = ListNote(
            ),
            habit = HabitMemo(
                // Sample states cycling by day: success, failed, untouched
                items = trackItemsFromToday().map {
                    // Sorts each item by its day value modulo 3: 0 becomes Success, 1 becomes
                    // Failed, and 2 keeps its current state. For example, day 4 gives 4 % 3 = 1,
                    // so that item is Failed.
                    if (it.date.day % 3 == 0) {
                        it.state = TrackerState.Success
                    } else if (it.date.day % 3 == 1) {
                        it.state = TrackerState.Failed
                    }
                    // Each item is changed in place and then returned, so the mapped list holds
                    // the same objects with their states set.
                    it
                },
            ),
            textMemo = TextMemo(
            ),
            appearance = HappyBubblePaperStyle().appearance,
        )
    )
}
