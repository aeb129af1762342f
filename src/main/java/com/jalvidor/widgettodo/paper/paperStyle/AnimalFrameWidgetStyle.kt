/*
 * Builds a decorated widget paper for Glance that stacks two full-size layers in one Box, and
 * offers named presets through its companion object. Constructor parameters choose three frame
 * drawables, the item style and an Appearance. The Appearance's contentColor tints the tracker and
 * the week-day labels. Both of those styles are built once, when the object is constructed, so
 * reassigning appearance later leaves them unchanged. A preview composable renders a list memo
 * through MemoWidgetView.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import com.jalvidor.widgettodo.HexToJetpackColor
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckWidgetItemStyle
import com.jalvidor.widgettodo.paper.listItemStyle.PlainSquareWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ColorImageDateTrackerWidgetStyle
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.paper.MemoWidgetView

/**
 * Every parameter has a default, so AnimalFrameWidgetStyle() gives the tortoise, butterfly and
 * flower images, PlainSquareWidgetItemStyle items and a background of #D6E2EF. That Appearance
 * sets only backgroundColor, so contentColor comes from Appearance's own default.
 */
class AnimalFrameWidgetStyle(
    var gridBackground: Boolean = true,
    var borderColor: Color = Color.White,
    var innerBackground: Color = Color.White,
    @DrawableRes
    var image1: Int = R.drawable.animal_frame_tortoist,
    @DrawableRes
    var image2: Int = R.drawable.animal_frame_butterfly,
    @DrawableRes
    var image3: Int = R.drawable.animal_frame_flower,
    override var itemStyle: WidgetItemStyle = PlainSquareWidgetItemStyle(),
    var appearance: Appearance = Appearance(backgroundColor = "#D6E2EF"),
) : WidgetPaperStyle {
    override val titleSize: TextUnit = 18.sp

    override val titleHeight: Dp = 20.dp

    /**
     * The success, failed and text colours all come from the same contentColor, so checked and
     * missed days differ only by whatever else ColorImageDateTrackerWidgetStyle draws, not by
     * colour.
     */
    override val trackerStyle: ColorImageDateTrackerWidgetStyle = ColorImageDateTrackerWidgetStyle(
        successColor = HexToJetpackColor.getColor(appearance.contentColor),
        textColor = HexToJetpackColor.getColor(appearance.contentColor),
        failedColor = HexToJetpackColor.getColor(appearance.contentColor),
    )

    /**
     * A transparent grid colour leaves only the week-day labels visible, tinted with contentColor.
     */
    override val trackGridStyle: TrackGridStyle = TrackGridStyle(
        color = Color.Transparent,
        weekDaysColor = HexToJetpackColor.getColor(appearance.contentColor),
    )


    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // One size is passed to both layers so the content layer and the frame layer agree on it.
        val imageSize = 40.dp
        // The outer Box overlaps its children, so the Column is drawn on top of the padded content
        // layer.
        Box {
            // The 15dp inset keeps the content inside the band that the 5dp-padded top layer
            // occupies; this layer alone receives the configuration.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(15.dp),
                content = { AnimalFrameWidgetStyleMakeBodyClosure1x1(this@AnimalFrameWidgetStyle, imageSize, configuration)() },
            )

            // The closure is built from the style and the image size and is then invoked with the
            // Column scope, which it needs to place its children.
            Column(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(5.dp),
                content = { AnimalFrameWidgetStyleMakeBodyClosure1x2(this@AnimalFrameWidgetStyle, imageSize)(this) },
            )
        }
    }

    /**
     * Each preset replaces the default images and item style as a set, and turns off
     * gridBackground with a transparent innerBackground.
     */
    companion object {
        /**
         * In this preset lineColor is 0L while deleteLine uses the same hue as contentColor.
         */
        fun rabbit(): AnimalFrameWidgetStyle {
            return AnimalFrameWidgetStyle(
                appearance = Appearance(
                    contentColor = "#609295",
                    backgroundColor = "#FFFFFF"
                ),
                innerBackground = Color.Transparent,
                gridBackground = false,
                image1 = R.drawable.animal_frame_rabbit,
                image2 = R.drawable.animal_frame_carrot,
                image3 = R.drawable.animal_frame_strawberry,
                itemStyle = ImageCheckWidgetItemStyle(
                    normalImage = R.drawable.animal_rabbit_normal,
                    checkImage = R.drawable.animal_rabbit_checkmark,
                    lineColor = 0L,
                    deleteLine = 0xFF609295,
                ),
            )
        }

        /**
         * This preset reuses the rabbit check images and passes one more positional argument,
         * false, which goes to ImageCheckWidgetItemStyle's fifth parameter.
         */
        fun patrick(): AnimalFrameWidgetStyle {
            return AnimalFrameWidgetStyle(
                appearance = Appearance(
                    contentColor = "#609295",
                    backgroundColor = "#DBEFEE"
                ),
                innerBackground = Color.Transparent,
                gridBackground = false,
                image1 = R.drawable.animal_frame_patrick,
                image2 = R.drawable.animal_frame_fish,
                image3 = R.drawable.animal_frame_grass,
                itemStyle = ImageCheckWidgetItemStyle(
                    normalImage = R.drawable.animal_rabbit_normal,
                    checkImage = R.drawable.animal_rabbit_checkmark,
                    lineColor = 0xFFFFFFFF,
                    deleteLine = 0xFF609295,
                    false,
                ),
            )
        }
    }
}

@Composable
fun AnimalWhiteFramePreview() {
    // The list, habit and text parts are all default-constructed, so the preview shows the frame
    // around an empty list.
    val memo =
        Memo(
            type = MemoType.List,
            listNote = ListNote(),
            habit = HabitMemo(),
            textMemo = TextMemo(),
            appearance = Appearance("#609295", "#DBEFEE"),
        )
    MemoWidgetView(memo = memo)
}

@Composable
private fun Content() {

}
