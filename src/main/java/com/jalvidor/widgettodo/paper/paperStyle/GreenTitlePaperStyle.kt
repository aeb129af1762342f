/*
 * Supplies a green-themed paper style: the title size and color, list check icons, tracker grid
 * colors and weekday labels, and tracker success and failure images, plus a composable body that
 * frames a memo. makeBody lays out a header row with a date label, a centered title over a banner
 * image and an invisible twin label. Below it sits a rounded card that holds the memo content,
 * with a decorative image drawn over its top. The body only places slots, and the title and
 * content come from the passed Configuration.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.TrackerItemStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerStyle
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.model.trackItemsFromToday
import com.jalvidor.widgettodo.paper.MemoView

/**
 * Every property is a constant value, so an instance holds no changing state.
 */
class GreenTitlePaperStyle : PaperStyle {
    override val appearance: Appearance = Appearance("#2FBF69")
    override val titleSize: TextUnit = 18.sp
    override val titleColor: Color = Color.White
    /**
     * Colors are ARGB longs: 0xFFFFFFFF is opaque white and 0xFF000000 is opaque black.
     */
    override val itemStyle: ImageCheckItemStyle =
        ImageCheckItemStyle(
            R.drawable.circle_green_border,
            R.drawable.circle_green_border_checkmark,
            lineColor = 0xFFFFFFFF,
            deleteLine = 0xFF000000,
            leftCheck = false
        )
    /**
     * The first argument is black at 10% alpha, so the grid tints whatever background lies beneath
     * it.
     */
    override val trackGridStyle: TrackGridStyle =
        TrackGridStyle(
            Color.Black.copy(0.1f),
            false,
            weekDaysColor = Color(0xFF156D39),
            weekDays = arrayOf("Mon", "Tue", "Wen", "Thr", "Fri", "Sat", "Sun"),
        )

    override val trackerStyle: TrackerItemStyle = ImageDateTrackerStyle(
        R.drawable.green_title_success,
        R.drawable.green_title_failed
    )

    @Composable
    override fun makeBody(configuration: Configuration) {
        // Modifier order matters here. The pale green background covers the full size, the 10dp
        // padding then insets the content, and the clip rounds only that inset area, so the
        // background keeps square corners.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFE1EAE4))
                .padding(10.dp)
                .clip(RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Tapping the date label runs a closure built from the configuration.
                    Text(
                        text = configuration.memo.dateDesc(),
                        modifier = Modifier
                            .height(20.dp)
                            .background(Color.White, RoundedCornerShape(10.dp))
                            .padding(horizontal = 5.dp)
                            .clickable(onClick = GreenTitlePaperStyleMakeBodyClosure1x1x1x1(configuration)),
                        color = Color(0xFF2F9E5C),
                        fontWeight = FontWeight.Normal,
                        fontFamily = configuration.memo.fontFamily()
                    )
                    // Equal-weight spacers on both sides split the leftover width evenly, so with
                    // equally wide labels at each end the title stays centered.
                    Spacer(Modifier.weight(1f))
                    Box(modifier = Modifier.height(30.dp), contentAlignment = Alignment.Center) {
                        Image(
                            painter = painterResource(id = R.drawable.green_title_background),
                            contentDescription = null
                        )
                        // The title slot comes after the banner image in the Box, so it draws on
                        // top of it, centered.
                        configuration.title()
                    }
                    // The right-hand label repeats the date text in transparent colors, so it
                    // takes the same width as the left label and balances the row. Tapping it
                    // still opens the date picker through its closure.
                    Spacer(Modifier.weight(1f))
                    // dummy view
                    Text(
                        text = configuration.memo.dateDesc(),
                        modifier = Modifier
                            .height(20.dp)
                            .padding(horizontal = 5.dp)
                            .background(Color.Transparent, RoundedCornerShape(6.dp))
                            .clickable(onClick = GreenTitlePaperStyleMakeBodyClosure1x1x1x3(configuration)),
                        color = Color.Transparent,
                        fontWeight = FontWeight.Normal,
                        fontFamily = configuration.memo.fontFamily()
                    )

                }
                Spacer(Modifier.height(10.dp))
                // weight(1f) gives this Box all the column height left after the header and
                // spacer.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopCenter) {
                    // The card starts 10dp below the Box top, and the second padding, applied
                    // after the background, keeps the content another 10dp inside the card.
                    Box(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .background(Color(0xFFFFFDF6), RoundedCornerShape(15.dp))
                            .padding(top = 10.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        configuration.content()
                    }

                    // Declared after the card, the decoration draws over it, aligned top-center
                    // from the Box's top edge with 10dp side insets.
                    Image(
                        painter = painterResource(id = R.drawable.green_title_decorate),
                        contentDescription = null,
                        modifier = Modifier.padding(horizontal = 10.dp)
                    )
                }
            }

        }
    }
}

@Composable
public fun GreenTitlePreview() {

  MemoView(
    memo = Memo(
      type = MemoType.Tracker,
      listNote = ListNote(),
      habit = HabitMemo(
        items = trackItemsFromToday().map {
          // apply returns the same item, so the mapped list holds the original objects with their
          // state changed.
          it.apply {
            // Days with remainder 0 become Success and remainder 1 become Failed, and other days
            // keep their state: day 10 succeeds, day 11 fails and day 12 is untouched.
            when {
              it.date.day % 5 == 0 -> state = TrackerState.Success
              it.date.day % 5 == 1 -> state = TrackerState.Failed
            }
          }
        }
      ),
      textMemo = TextMemo(),
      appearance = ColorCirclePaperStyle().appearance
    )
  )
}
