/*
 * Draws a memo's paper in the app with Compose, as three layers stacked in one full-size Box: a
 * stretched frame and border inset 15dp, a grid of corner and edge decorations inset only 5dp, and
 * a column on top that holds the caller's title and content. The decorations start 10dp outside
 * the frame, so the 40dp corner images overhang its edge. List items, the tracker and the top
 * decoration row all reuse the same heart drawables. The preview renders a default list memo on a
 * fixed landscape canvas with the same background color.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.ListItemStyle
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackerItemStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerStyle
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.paper.MemoView

// 小狗旅行风格（DogTravelWidgetStyle 的 App 版本）
class DogTravelPaperStyle : PaperStyle {

    /**
     * The background is a hex color string, and the preview below builds its Memo with the same
     * value.
     */
    override val appearance: Appearance = Appearance(backgroundColor = "#FBF7EE")

    override val titleSize: TextUnit = 18.sp

    override val itemStyle: ListItemStyle = ImageItemStyle(
        R.drawable.dog_travel_heart,
        R.drawable.dog_travel_heart_fill
    )

    /**
     * The tracker uses the same two heart images as itemStyle, but passes them in the opposite
     * order and adds its own numeric argument.
     */
    override val trackerStyle: TrackerItemStyle =
        ImageDateTrackerStyle(R.drawable.dog_travel_heart_fill, R.drawable.dog_travel_heart, 5.0)

    @Composable
    override fun makeBody(configuration: Configuration) {
        // The frame layer and the title and content column both use borderPadding, so the text
        // lines up with the frame, while the decorations use their own 5dp inset.
        val borderPadding = 15.dp
        val cornerImageSize = 40.dp
        val smallImageSize = 20.dp
        Box(modifier = Modifier.fillMaxSize()) {
            // 纸张和边框
            Box(modifier = Modifier.fillMaxSize().padding(borderPadding)) {
                Image(
                    painter = painterResource(id = R.drawable.dog_travel_frame),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                )
                // This image is drawn after the frame with the same size and scaling, so the
                // border lies exactly over it.
                Image(
                    painter = painterResource(id = R.drawable.dog_travel_border),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                )
            }
            // 四角装饰
            Column(modifier = Modifier.fillMaxSize().padding(5.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.dog_travel_left),
                        contentDescription = null,
                        modifier = Modifier.size(cornerImageSize)
                    )
                    // Equal weights on both sides center the small heart between the two corner
                    // images; at the preview's 662dp inner width each spacer gets (662-40-20-40)/2
                    // = 281dp.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.dog_travel_heart_fill),
                        contentDescription = null,
                        modifier = Modifier.size(smallImageSize)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.dog_travel_text),
                        contentDescription = null,
                        modifier = Modifier.size(cornerImageSize)
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                Row(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(id = R.drawable.dog_travel_flower),
                        contentDescription = null,
                        modifier = Modifier.size(smallImageSize)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.dog_travel_heart),
                        contentDescription = null,
                        modifier = Modifier.size(smallImageSize)
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // Bottom alignment keeps the 20dp images on the row's bottom edge next to the
                // taller 40dp corner image.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Bottom
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.dog_travel_grass),
                        contentDescription = null,
                        modifier = Modifier.size(smallImageSize)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.dog_travel_flower2),
                        contentDescription = null,
                        modifier = Modifier.size(smallImageSize)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.dog_travel_right),
                        contentDescription = null,
                        modifier = Modifier.size(cornerImageSize)
                    )
                }
            }
            // This column is the Box's last child, so the title and content paint over the
            // decorations; it uses the frame's 15dp inset.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(borderPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The box has no width modifier, so it wraps the title plus 60dp of side padding
                // and the column centers it horizontally. The fixed 40dp height with CenterStart
                // keeps the title vertically centered in that strip.
                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    configuration.title()
                }
                // This box is measured after the title, so fillMaxSize takes only the remaining
                // height. In the preview that gives 461-40-12 = 409dp of height and 642-20 = 622dp
                // of width.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .padding(bottom = 12.dp)
                        .fillMaxSize()
                ) {
                    configuration.content()
                }
            }
        }
    }
}

/**
 * The preview renders on a 672 by 491dp canvas at 240dpi, the size that the worked numbers in
 * makeBody assume.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0x000000,
    device = "spec:width=672dp,height=491dp,dpi=240"
)
@Composable
fun DogTravelPreview() {
    MemoView(Memo(type = MemoType.List, listNote = ListNote(), habit = HabitMemo(), textMemo = TextMemo(),
        appearance = Appearance(backgroundColor = "#FBF7EE")))
}
