/*
 * Builds a layered paper for this style. A full-size decoration image is at the back, and an inner
 * fill and frame sit above it, inset so that they meet the top and bottom ornaments part-way. A
 * column holding a 50dp top ornament and a 30dp bottom ornament comes next, and a padded column
 * for the content is last. Children of the outer Box are stacked in declaration order, so each
 * layer draws over the one before. The style also supplies its own appearance, item, grid and
 * tracker styles, and a preview renders a tracker memo.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.DoodleTrackerStyle
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.paper.MemoView

class IHaveStarPaperStyle : PaperStyle {
    /**
     * Replaces the default appearance with two colour strings passed by position.
     */
    override val appearance: Appearance = Appearance("#707D8E", "#FFFFFF")
    /**
     * The bear_uncheck and bear_check drawables are passed by position, while lineColor and
     * deleteLine are given by name.
     */
    override val itemStyle: ImageCheckItemStyle = ImageCheckItemStyle(
        R.drawable.bear_uncheck, R.drawable.bear_check,
        lineColor = 68465836457L, deleteLine = 0L
    )
    override val trackGridStyle: TrackGridStyle =
        TrackGridStyle(Color(0xFF666666), false, weekDaysColor = Color(0xFF666666))
    override val trackerStyle: DoodleTrackerStyle = DoodleTrackerStyle()

    @Composable
    override fun makeBody(configuration: Configuration) {
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(R.drawable.have_star_decorate),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            // The frame starts two thirds into the top image and ends one third into the bottom image
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 2 * 50.dp / 3 + 10.dp, bottom = 30.dp / 3 + 10.dp)
                    .padding(horizontal = 10.dp)
            ) {
                // The extra 10dp matches the ornament column's padding. The top inset is 2 * 50 /
                // 3 + 10 ≈ 43.3dp, which is 33.3dp into the top image spanning 10–60dp. The bottom
                // inset is 30 / 3 + 10 = 20dp, which is 10dp inside the bottom image spanning
                // 10–40dp above the bottom edge. The inner image is declared first, so the frame
                // is drawn over it.
                Image(
                    painter = painterResource(R.drawable.have_start_inner),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
                Image(
                    painter = painterResource(R.drawable.have_star_frame),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
            }

            // The Spacer's weight takes all the height left between the two ornaments. This pushes
            // the 30dp bottom image down to the bottom edge, inside the 10dp padding.
            Column(
                modifier = Modifier.fillMaxWidth().padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.have_star_top),
                    contentDescription = null,
                    modifier = Modifier.height(50.dp)
                )
                Spacer(Modifier.weight(1f))
                Image(
                    painter = painterResource(R.drawable.have_star_bottom),
                    contentDescription = null,
                    modifier = Modifier.height(30.dp)
                )
            }

            // Content is inset 50dp from the top, 30dp from the bottom and 10dp on each side. The
            // inner Box adds another 10dp on each side and 12dp at the bottom before calling
            // configuration.content().
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 50.dp, bottom = 30.dp)
                    .padding(horizontal = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                configuration.memo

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

@Preview
@Composable
fun HaveStarPreview() {
    MemoView(
        memo = Memo(
            type = MemoType.Tracker,
            listNote = ListNote(),
            habit = HabitMemo(),
            textMemo = TextMemo(),
            appearance = Appearance(backgroundColor = "#CDD0E1"),
        )
    )
}
