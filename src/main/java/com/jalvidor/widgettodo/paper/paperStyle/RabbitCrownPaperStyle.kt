/*
 * Draws a decorated memo paper in Jetpack Compose: a cropped grid image behind everything, a white
 * rounded card holding the memo content, rabbit and flower images at the card's sides, and a crown
 * header carrying the title. Box draws later children on top of earlier ones, so the order of the
 * blocks decides what overlaps: the side decorations cover the card, and the header, drawn last,
 * covers both. Colors, checkbox images and a borderless track grid are exposed as properties for
 * other code to read. A preview function renders a sample tracker memo through MemoView.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckItemStyle
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.model.trackItemsFromToday
import com.jalvidor.widgettodo.paper.MemoView

class RabbitCrownPaperStyle : PaperStyle {
    override val appearance = Appearance(contentColor = "#727D8C", backgroundColor = "#A2C4DD")
    override val itemStyle = ImageCheckItemStyle(
        normalImage = R.drawable.rabbit_crown_normal,
        checkImage = R.drawable.rabbit_crown_check,
        lineColor = 0xFF87343E
    )
    override val trackGridStyle = TrackGridStyle(border = false)
    /**
     * configuration.content() goes into the card and configuration.title() into the header, and
     * each is called once per composition of this body.
     */
    @Composable
    override fun makeBody(configuration: Configuration) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Image(
                painter = painterResource(id = R.drawable.grid_background_white),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )

            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopCenter
            ) {
                // The 30dp top inset moves the card and its side decorations down, so the 70dp
                // header drawn later overlaps only the card's upper part.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 30.dp)
                        .padding(bottom = 12.dp)
                ) {
                    // Modifier order builds the card. The first 15dp padding insets it from the
                    // sides, and clip and background then paint a white rounded rectangle. The
                    // padding after background becomes inner space inside the white: 25dp on top
                    // and 5dp on each side.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 15.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color.White)
                            .padding(top = 25.dp)
                            .padding(horizontal = 5.dp)
                    ) {
                        configuration.content()
                    }

                    // The Row is drawn after the card, so its decorations overlay the card's
                    // edges. The weighted Spacer between the two columns takes all free width and
                    // pushes the right column to the far edge.
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        Column(
                            modifier = Modifier.fillMaxHeight()
                        ) {
                            // The two equal-weight spacers split the column's free height, so the
                            // first image sits between two equal gaps and the flower rests at the
                            // bottom.
                            Spacer(modifier = Modifier.weight(1f))
                            Image(
                                painter = painterResource(id = R.drawable.rabbit_crown_left),
                                contentDescription = null,
                                modifier = Modifier.width(35.dp),
                                contentScale = ContentScale.Fit,
                            )

                            Spacer(modifier = Modifier.weight(1f))

                            Image(
                                painter = painterResource(id = R.drawable.rabbit_crown_flower),
                                contentDescription = null,
                                modifier = Modifier.width(35.dp),
                                contentScale = ContentScale.Fit,
                            )
                        }

                        Spacer(modifier = Modifier.weight(1f))

                        Column(
                            modifier = Modifier.fillMaxHeight()
                        ) {
                            Spacer(modifier = Modifier.weight(1f))
                            Image(
                                painter = painterResource(id = R.drawable.rabbit_crown_right),
                                contentDescription = null,
                                modifier = Modifier.width(25.dp),
                                contentScale = ContentScale.Fit,
                            )
                            Spacer(modifier = Modifier.weight(1f))

                            // The Box stacks the rabbit over the flower. The rabbit's -10dp offset
                            // lifts it up without changing the space the Box reserves.
                            Box(modifier = Modifier) {
                                Image(
                                    painter = painterResource(id = R.drawable.rabbit_crown_flower),
                                    contentDescription = null,
                                    modifier = Modifier.width(35.dp),
                                    contentScale = ContentScale.Fit,
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.rabbit_crown_rabbit_right),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(30.dp)
                                        .offset(y = (-10).dp),
                                    contentScale = ContentScale.Fit,
                                )
                            }
                        }
                    }
                }

                // The crown image, the rabbit row and the title column are stacked in that order,
                // each centered in this 70dp box.
                Box(modifier = Modifier.height(70.dp), contentAlignment = Alignment.Center) {
                    // FillBounds stretches the crown to 70% of the width by 60dp, ignoring its
                    // aspect ratio.
                    Image(
                        painter = painterResource(id = R.drawable.rabbit_crown),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .height(60.dp),
                        contentScale = ContentScale.FillBounds,
                    )
                    Row(modifier = Modifier.padding(top = 15.dp)) {
                        Image(
                            painter = painterResource(id = R.drawable.rabbit_crown_rabbit_left),
                            contentDescription = null,
                            modifier = Modifier
                                .height(70.dp),
                            contentScale = ContentScale.Fit,
                        )

                        // The spacer takes a 0.64 fraction of the width the Row offers it, which
                        // sets the gap between the two rabbits.
                        Spacer(modifier = Modifier.fillMaxWidth(0.64f))

                        Image(
                            painter = painterResource(id = R.drawable.rabbit_crown_rabbit_right),
                            contentDescription = null,
                            modifier = Modifier
                                .height(70.dp),
                        )
                    }
                    // The column is centered as a whole, so the 10dp spacer below the title shifts
                    // the title up by 5dp.
                    Column(modifier = Modifier) {
                        configuration.title()
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
        }
    }
}

/**
 * Builds a sample tracker memo and renders it through MemoView. Its colors come from
 * ColorCirclePaperStyle's appearance, not from this style.
 */
@Composable
fun RabbitCrownPreview() {
    MemoView(
        memo = Memo(
            type = MemoType.Tracker,
            listNote = ListNote(),
            habit = HabitMemo(
                items = trackItemsFromToday().map {
                    // map sets each item's state in place and returns the same item. A day whose
                    // remainder by 5 is 0 becomes Success and a remainder of 1 becomes Failed,
                    // while other days keep their state; for example, day 10 is Success, day 11 is
                    // Failed and day 12 is unchanged.
                    if (it.date.day % 5 == 0) {
                        it.state = TrackerState.Success
                    } else if (it.date.day % 5 == 1) {
                        it.state = TrackerState.Failed
                    }
                    it
                }
                    ),
            textMemo = TextMemo(),
            appearance = ColorCirclePaperStyle().appearance,
        )
    )
}
