/*
 * Defines a paper style that supplies a background color, an image-based check item style, tracker
 * and grid colors, and a composable body that draws decorative images behind the memo's title and
 * content. makeBody layers its children in Boxes, where each later child is drawn on top of the
 * earlier ones. So the background art comes first, then two frame images, then a rabbit pinned to
 * the bottom-left, and finally the column that calls the title and content slots from
 * Configuration. A preview function renders a list memo through MemoView with the same background
 * color.
 */
package com.jalvidor.widgettodo.paper.paperStyle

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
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
import com.jalvidor.widgettodo.paper.trackerStyle.ColorImageDateTrackerStyle
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.paper.MemoView

class RabbitHeartPaperStyle: PaperStyle {
    override val appearance: Appearance = Appearance(backgroundColor = "#CDD0E1")
    override val itemStyle: ImageCheckItemStyle = ImageCheckItemStyle(
        normalImage = R.drawable.rabbit_heart_normal,
        checkImage = R.drawable.rabbit_heart_check,
        lineColor = 0L,
        deleteLine = 0xFF000000,
        leftCheck = false,
    )

    override val trackerStyle: ColorImageDateTrackerStyle =
        ColorImageDateTrackerStyle(textColor = Color(0xFF666666))

    /**
     * The unnamed false fills TrackGridStyle's second parameter by position, so reordering that
     * constructor's parameters would change what it sets.
     */
    override val trackGridStyle: TrackGridStyle = TrackGridStyle(
        color = Color.White.copy(alpha = 0.8f),
        false,
        weekDaysColor = Color(0xFF666666)
    )

    @Composable
    override fun makeBody(configuration: Configuration) {
        // Children of a Box stack in declaration order, so this image sits beneath everything else
        // in the body.
        Box(modifier = Modifier.fillMaxSize()) {
            // FillBounds stretches the art to the image's bounds without keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.rabbit_heart_decorate),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            // Insets every layer inside it by 10dp at the sides, 20dp at the top and 10dp at the
            // bottom.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 10.dp)
                    .padding(top = 20.dp, bottom = 10.dp)
            ) {
                // Turned 180 degrees, so the same drawable appears upside down beneath the second
                // copy.
                Image(
                    painter = painterResource(id = R.drawable.have_start_inner),
                    contentDescription = null,
                    modifier = Modifier.rotate(180f),
                    contentScale = ContentScale.FillBounds
                )

                // This copy's own padding adds to the enclosing Box's, giving totals of 20dp at
                // the sides, 40dp at the top and 20dp at the bottom, so it sits inside the rotated
                // copy.
                Image(
                    painter = painterResource(id = R.drawable.have_start_inner),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .padding(top = 20.dp, bottom = 10.dp),
                    contentScale = ContentScale.FillBounds
                )

                // The weighted spacer takes all leftover height, pushing the 100dp rabbit row to
                // the bottom.
                Column(modifier = Modifier.fillMaxSize()) {
                    Spacer(modifier = Modifier.weight(1f))
                    Row(modifier = Modifier) {
                        Image(
                            painter = painterResource(id = R.drawable.rabbit_heart_rabbit),
                            contentDescription = null,
                            modifier = Modifier.size(100.dp)
                        )
                        // Takes the row's remaining width so the rabbit stays at the left edge.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }

                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    configuration.memo

                    // The title gets a fixed 40dp strip with its slot centered and kept 30dp from
                    // each side.
                    Box(
                        modifier = Modifier
                            .height(40.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 30.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        configuration.title()
                    }
                    // In a Column, fillMaxSize receives only the height the 40dp title strip
                    // leaves, so content fills the rest, inset 10dp at the sides and 12dp at the
                    // bottom.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .padding(bottom = 12.dp)
                            .fillMaxSize(),

                        ) {
                        configuration.content()
                    }
                }
            }
        }
    }
}

/**
 * Builds a list-type memo with empty list, habit and text parts to preview the style.
 */
@Preview
@Composable
fun RabbitHeartPreview() {
    MemoView(
        Memo(
            MemoType.List,
            listNote = ListNote(),
            habit = HabitMemo(),
            textMemo = TextMemo(),
            appearance = Appearance(
                backgroundColor = "#CDD0E1"
            )
        )
    )
}
