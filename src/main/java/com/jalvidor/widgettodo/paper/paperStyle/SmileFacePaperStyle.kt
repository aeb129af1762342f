/*
 * Draws a smiling-face themed paper: stacked background, dashed-line, cartoon and border images,
 * with the memo's title, date and content laid over them near the bottom. makeBody gets all text
 * and content from the Configuration it receives. It calls that configuration's title and content
 * composables, and reads its memo for the date text and font. Tapping the date is forwarded back
 * to the configuration through a separate function class. The overridden properties supply the
 * check-item, tracker and grid looks for the same theme.
 */
package com.jalvidor.widgettodo.paper.paperStyle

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
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.TrackerItemStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerStyle
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.paper.MemoView

/**
 * Keeps only fixed style values; every call to makeBody reads its memo data from the configuration
 * argument.
 */
class SmileFacePaperStyle : PaperStyle {
    @Composable
    override fun makeBody(configuration: Configuration) {
        // Box draws its children in order, so each later image or column is painted over the
        // earlier ones; FillBounds stretches the background to the whole paper whatever its aspect
        // ratio.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Image(
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
                painter = painterResource(id = R.drawable.smile_face_background),
                contentDescription = null
            )

            // The 5dp padding insets the dashed line from the paper edge, while the border in the
            // next box sits 10dp in.
            Box(modifier = Modifier.padding(5.dp), contentAlignment = Alignment.TopStart) {
                Image(
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.fillMaxSize(),
                    painter = painterResource(id = R.drawable.smile_face_dash_line),
                    contentDescription = null
                )
            }

            Box(modifier = Modifier.padding(10.dp), contentAlignment = Alignment.TopStart) {
                Row(
                    modifier = Modifier.padding(top = 30.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The weighted spacer takes the row's free width, pushing the cartoon to the
                    // end edge 30dp below the top; its 0.75 alpha lets the background show
                    // through.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.smile_face_cartoon),
                        contentDescription = null, alpha = 0.75f
                    )
                }
                // Added after the cartoon row, so the border frame is drawn over it.
                Image(
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.fillMaxSize(),
                    painter = painterResource(id = R.drawable.smile_facea_border),
                    contentDescription = null
                )
            }
            // Uses the same 10dp inset as the border, keeping the header and content inside the
            // frame.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp)
            ) {
                val memo = configuration.memo
                // The column measures unweighted children first and gives this spacer the leftover
                // height, so the header and content end up at the bottom of the paper.
                Spacer(modifier = Modifier.weight(1f))
                // Modifier order matters: the 5dp bottom gap lies outside the 30dp height, and the
                // 15dp horizontal padding is taken from inside that 30dp box.
                Row(
                    modifier = Modifier
                        .padding(bottom = 5.dp)
                        .height(30.dp)
                        .padding(horizontal = 15.dp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Title, date and cloud share a box three quarters of the row width; the cloud
                    // is added last, so it draws over the title and date.
                    Box(
                        modifier = Modifier.fillMaxWidth(fraction = 0.75f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            configuration.title()
                            // The date text is the tap target for the date picker, and its font
                            // follows the memo through fontFamily.
                            Text(
                                text = configuration.memo.dateDesc(),
                                modifier = Modifier.clickable(onClick = SmileFacePaperStyleMakeBodyClosure1x3x1x1x1x1(configuration)),
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontFamily(memo = memo)
                            )
                        }
                        Image(
                            modifier = Modifier,
                            painter = painterResource(id = R.drawable.smile_face_cloud),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    // Fills the remaining quarter of the width, so the header stays at the start
                    // edge.
                    Spacer(modifier = Modifier.weight(1f))
                }

                // Comes after the header in the column, so the configuration's content is drawn
                // below it.
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) { configuration.content() }
            }
        }
    }

    override val titleSize: TextUnit = 16.sp
    override val itemStyle: ImageCheckItemStyle = ImageCheckItemStyle(
        R.drawable.smile_face_empty,
        R.drawable.smile_face_smile
    )
    /**
     * The tracker reuses the same two face drawables as the check items.
     */
    override val trackerStyle: TrackerItemStyle =
        ImageDateTrackerStyle(R.drawable.smile_face_smile, R.drawable.smile_face_empty)
    /**
     * Black grid lines and weekday labels with no border, matching the black date text.
     */
    override val trackGridStyle: TrackGridStyle =
        TrackGridStyle(Color.Black, border = false, weekDaysColor = Color.Black)
}

@Preview
@Composable
fun SmileFacePaperStylePreview() {
    // Renders MemoView for a Memo built around a ListNote made with its default arguments, for the
    // IDE preview.
    MemoView(
        memo = Memo(
            listNote = ListNote(
            )
        )
    )
}
