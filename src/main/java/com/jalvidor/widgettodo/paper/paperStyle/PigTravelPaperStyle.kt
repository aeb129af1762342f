/*
 * Draws a memo widget as layered artwork behind a title and content area. makeBody fills an outer
 * Box with three stacked frame images, then a row of small illustrations along the edges, then a
 * column holding configuration.title() and configuration.content(). Children of a Box draw in
 * order, so the text column is painted last and sits above all artwork. The tracker and item style
 * fields give heart images and plain square items to whatever draws habits and lists. A preview
 * renders an empty list memo with the same background colour.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.PlainSquareItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerStyle
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.paper.MemoView

/**
 * Holds only fixed values, so every instance draws the same way; all memo-specific data arrives
 * through the Configuration passed to makeBody.
 */
class PigTravelPaperStyle: PaperStyle {

    override val titleSize: TextUnit = 18.sp

    /**
     * Colour is a hex string; the preview below passes the same string so it matches this style.
     */
    override val appearance: Appearance = Appearance(
        backgroundColor = "#DDE2B4"
    )

    /**
     * Filled heart marks a success and outline heart a failure, with 18dp passed as maxWidth.
     */
    override val trackerStyle: ImageDateTrackerStyle = ImageDateTrackerStyle(
        successImage = R.drawable.dog_travel_heart_fill,
        failedImage = R.drawable.dog_travel_heart,
        maxWidth = 18.dp
    )

    override val itemStyle: PlainSquareItemStyle = PlainSquareItemStyle()

    @Composable
    override fun makeBody(configuration: Configuration) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The 10dp inset keeps the frame inside the outer edges. FillBounds stretches each
            // layer to the box regardless of aspect ratio, so all three line up exactly. The white
            // fill is drawn first, then the border over it, then the dashed line on top.
            Box(modifier = Modifier.padding(10.dp)) {
                Image(
                    painter = painterResource(id = R.drawable.pig_travel_white),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                )
                Image(
                    painter = painterResource(id = R.drawable.pig_travel_border),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                )
                Image(
                    painter = painterResource(id = R.drawable.pig_travel_dash_line),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                )
            }
            // Only 5dp inset, half the frame's inset, so the corner pieces overlap the frame edge.
            Box(modifier = Modifier.padding(5.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The smaller pieces use imgSize * 2 / 3, which is Dp arithmetic on floats: 40
                    // * 2 = 80, divided by 3 gives about 26.67dp, not a truncated 26dp.
                    val imgSize = 40.dp
                    Column(horizontalAlignment = Alignment.Start) {
                        Image(
                            painter = painterResource(id = R.drawable.pig_travel_travel),
                            contentDescription = null,
                            modifier = Modifier.size(imgSize)
                        )
                        // The two weighted spacers split the column's leftover height equally.
                        // This centres the middle image vertically and pushes the last image to
                        // the bottom.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = R.drawable.pig_travel_left),
                            contentDescription = null,
                            modifier = Modifier.width(imgSize * 2 / 3)
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = R.drawable.pig_travel_book),
                            contentDescription = null,
                            modifier = Modifier.size(imgSize)
                        )
                    }
                    // The weighted spacers between columns share the leftover width equally. The
                    // first column stays at the left edge, the third at the right edge, and the
                    // middle one sits between them.
                    Spacer(modifier = Modifier.weight(1f))
                    Column(horizontalAlignment = Alignment.Start) {
                        Image(
                            painter = painterResource(id = R.drawable.pig_travel_top),
                            contentDescription = null,
                            modifier = Modifier.size(imgSize)
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = R.drawable.pig_travel_grass),
                            contentDescription = null,
                            modifier = Modifier.height(imgSize * 2 / 3)
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // End alignment right-aligns the narrower balloon and right-side images with
                    // the wider bag image below them.
                    Column(horizontalAlignment = Alignment.End) {
                        Image(
                            painter = painterResource(id = R.drawable.pig_travel_ballon),
                            contentDescription = null,
                            modifier = Modifier.width(imgSize * 2 / 3)
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = R.drawable.pig_travel_right),
                            contentDescription = null,
                            modifier = Modifier.width(imgSize * 2 / 3)
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = R.drawable.pig_travel_bag),
                            contentDescription = null,
                            modifier = Modifier.size(imgSize)
                        )
                    }
                }
            }
            // The 15dp padding keeps the title and content inside the drawn frame.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                configuration.memo
                // The title band has a fixed 40dp height and 30dp side margins. CenterStart
                // centres the title vertically and keeps it at the start edge.
                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    configuration.title()
                }
                // Padding is applied before fillMaxSize, so the content fills what remains below
                // the title minus 10dp at each side and 12dp at the bottom.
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
 * A design-time preview only; it is not called by makeBody.
 */
@Preview(showBackground = true)
@Composable
fun PigTravelPreview() {
    // Builds a list-type memo whose list, habit and text parts are all default-constructed, so the
    // preview shows the artwork with empty content.
    MemoView(
        Memo(
            type = MemoType.List,
            listNote = ListNote(),
            habit = HabitMemo(),
            textMemo = TextMemo(),
            appearance = Appearance(backgroundColor = "#DDE2B4")
        )
    )
}
