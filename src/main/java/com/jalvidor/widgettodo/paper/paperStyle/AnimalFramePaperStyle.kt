/*
 * Draws a memo as a framed card: a padded panel with an optional grid image and a bordered frame,
 * a header row with an underlined title and a clickable date, the memo's content below, and three
 * decorative images laid over the corners. The class supplies the PaperStyle values that callers
 * read: title size and alignment, item style, tracker style and grid style. The tracker and grid
 * colours come from appearance.contentColor when the object is built. Two companion factories
 * return preset variants, and a composable at the end renders a sample tracker memo built from
 * today's items.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.HexToJetpackColor
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.components.GridView
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.ListItemStyle
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.TrackerItemStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckItemStyle
import com.jalvidor.widgettodo.paper.listItemStyle.PlainSquareItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ColorImageDateTrackerStyle
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.model.trackItemsFromToday
import com.jalvidor.widgettodo.paper.MemoView

/**
 * Every property is a var, but trackerStyle and trackGridStyle read appearance only once, during
 * construction, so assigning a new appearance later leaves them on the old colour.
 */
class AnimalFramePaperStyle(
    var gridBackground: Boolean = true,
    var borderColor: Color = Color.White,
    var innerBackground: Color = Color.White,
    var image1: Int = R.drawable.animal_frame_tortoist,
    var image2: Int = R.drawable.animal_frame_butterfly,
    var image3: Int = R.drawable.animal_frame_flower,
    override var itemStyle: ListItemStyle = PlainSquareItemStyle(),
    override var appearance: Appearance = Appearance(
        backgroundColor = "#D6E2EF"
    )
) : PaperStyle {
    override val titleSize: TextUnit
        get() = 18.sp
    override val titleAlign: TextAlign
        get() = TextAlign.Start
    /**
     * Success, failure and text colour are all the same contentColor.
     */
    override val trackerStyle: TrackerItemStyle = ColorImageDateTrackerStyle(
            successColor = HexToJetpackColor.getColor(appearance.contentColor),
            failedColor = HexToJetpackColor.getColor(appearance.contentColor),
            textColor = HexToJetpackColor.getColor(appearance.contentColor)
        )
    /**
     * The grid gets a transparent first argument, and its weekday labels take the same
     * contentColor as the tracker.
     */
    override val trackGridStyle: TrackGridStyle =
        TrackGridStyle(Color.Transparent, weekDaysColor = HexToJetpackColor.getColor(appearance.contentColor))

    @Composable
    override fun makeBody(configuration: Configuration) {
        // h sets the header height, the header's side paddings and the size of all three corner
        // images, so changing it moves them together.
        val h = 40.dp

        // A Box draws its children in order, so the padded panel is painted first and the image
        // column below is painted over it.
        Box(contentAlignment = Alignment.TopStart) {
            // The panel is inset 15dp while the image column is inset only 5dp, so the 40dp images
            // overlap the panel's corners.
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(15.dp), contentAlignment = Alignment.TopStart){
            // This empty box only fills the panel with innerBackground beneath the grid, frame and
            // text. The presets make it Transparent, so whatever lies under the card shows
            // through.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(innerBackground),
                contentAlignment = Alignment.TopStart
            ) {

            }
            if(gridBackground) {
                Image(painter = painterResource(id = R.drawable.grid_background), contentDescription = null)
            }

            // It is drawn after the grid image, so the frame appears on top of it.
            GridView(1,1, thickness = 2.0, color =  borderColor)

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The start padding is 1*40dp - 10dp = 30dp, so the title begins 15 + 30 = 45dp
                // from the card edge, exactly where image1 ends (5 + 40). The end padding is 40dp,
                // which keeps the date 55dp from the right edge, clear of image2.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(h)
                    .padding(start = 1*h - 10.dp, end = h  ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically){

                    // BottomStart places the 1dp underline box at the bottom of the title.
                    Box(contentAlignment = Alignment.BottomStart) {
                        configuration.title()
                        // The underline gets its width from the invisible Text inside it. It
                        // matches the visible title only while that Text uses the same string, the
                        // 18.sp titleSize and the same font.
                        Box(Modifier
                            .height(1.dp)
                            .background(
                                HexToJetpackColor.getColor(
                                    configuration.memo.appearance.contentColor
                                )
                            ),
                            contentAlignment = Alignment.TopStart) {

                            // Invisible title text, only used to size the underline box
                            Text(
                                text = configuration.memo.listNote.title,
                                modifier = Modifier
                                    .background(Color.Transparent)
                                    .height(1.dp),
                                color = Color.Transparent,
                                fontSize = 18.sp,
                                fontFamily = fontFamily(configuration.memo)
                                )
                        }
                    }

                    // The weighted spacer takes the leftover width, which pushes the date to the
                    // end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Box(contentAlignment = Alignment.BottomStart){

                        // The date takes its colour from this style's appearance, while the
                        // underline uses the memo's own appearance, so the two can differ.
                        Text(
                            text = configuration.memo.dateDesc(),
                            modifier = Modifier
                                .clickable(onClick = AnimalFramePaperStyleMakeBodyClosure1x1x2x1x2x1(configuration)),
                            color = HexToJetpackColor.getColor(appearance.contentColor),
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontFamily(configuration.memo)
                        )
                    }

                }
                // The memo's content takes the space under the 40dp header.
                configuration.content()
            }

            }

                // This column covers the whole card with only 5dp padding and carries the corner
                // decorations.
                Column(modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    Row(modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {

                        Image(painter = painterResource(id = image1),
                            contentDescription = null,
                            modifier = Modifier.size(h))
                        // This spacer pushes image2 to the right edge of the top row.
                        Spacer(modifier = Modifier.weight(1f))

                        Image(painter = painterResource(id = image2),
                            contentDescription = null,
                            modifier = Modifier.size(h))
                    }

                    // The vertical weighted spacer pushes the second row to the bottom, which puts
                    // image3 in the bottom-end corner.
                    Spacer(modifier = Modifier.weight(1f))
                    Row(modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {

                        // This spacer pushes image3 to the right edge.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(painter = painterResource(id = image3),
                            contentDescription = null,
                            modifier = Modifier.size(h))
                    }
                }

        }
    }

    companion object{
        /**
         * The positional false turns gridBackground off. The item style draws rabbit images for
         * normal and checked items, and its deleteLine value has the same hex digits as the first
         * appearance colour.
         */
        fun rabbit(): AnimalFramePaperStyle{
            return AnimalFramePaperStyle(
                false,
                innerBackground = Color.Transparent,
                image1 = R.drawable.animal_frame_rabbit,
                image2 = R.drawable.animal_frame_carrot,
                image3 = R.drawable.animal_frame_strawberry,
                itemStyle = ImageCheckItemStyle(
                    R.drawable.animal_rabbit_normal,
                    R.drawable.animal_rabbit_checkmark,
                    lineColor = 0x00000000,
                    deleteLine = 0xFF609295,
                ),
                appearance = Appearance(
                    "#609295",
                    "#FFFFFF"
                ))
        }

        /**
         * It matches rabbit() except for the frame images, lineColor and the second appearance
         * colour. It reuses the rabbit item drawables unchanged.
         */
        fun patrick(): AnimalFramePaperStyle{
            return AnimalFramePaperStyle(
                false,
                innerBackground = Color.Transparent,
                image1 = R.drawable.animal_frame_patrick,
                image2 = R.drawable.animal_frame_fish,
                image3 = R.drawable.animal_frame_grass,
                itemStyle = ImageCheckItemStyle(
                    R.drawable.animal_rabbit_normal,
                    R.drawable.animal_rabbit_checkmark,
                    lineColor = 0xFFFFFFFF,
                    deleteLine = 0xFF609295,
                ),
                appearance = Appearance(
                    "#609295",
                    "#DBEFEE"
                ))
        }
    }
}

/**
 * Builds a Tracker memo from a default note, habit and text memo and renders it with MemoView. It
 * never refers to AnimalFramePaperStyle directly.
 */
@Composable
fun WhiteFramePreview() {
  val type = MemoType.Tracker
  val note = ListNote()
  val habit = HabitMemo(
    // Marks items in place so the preview shows a mix of tracker states
    items = trackItemsFromToday().map {
      // The day number modulo 5 picks the state. For example, day 10 becomes Success, day 11
      // becomes Failed, and days 12 to 14 keep whatever state trackItemsFromToday gave them.
      if (it.date.day % 5 == 0) {
        it.state = TrackerState.Success
      } else if (it.date.day % 5 == 1) {
        it.state = TrackerState.Failed
      }
      // The same item object is returned, so the mapped list holds the mutated items.
      it
    }
  )
  val textMemo = TextMemo()
  // The appearance is taken from a default ColorCirclePaperStyle instead of this file's style.
  val appearance = ColorCirclePaperStyle().appearance
  MemoView(
    Memo(
      type = type,
      listNote = note,
      habit = habit,
      textMemo = textMemo,
      appearance = appearance
    )
  )
}
