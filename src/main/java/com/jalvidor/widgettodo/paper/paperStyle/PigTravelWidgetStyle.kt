/*
 * Defines a paper style with an 18 sp title, plain square list items and a tracker built from two
 * heart drawables. makeBody hands a 10 dp corner size and the configuration to a closure factory
 * and runs the result inside a full-size Box. The parts object holds a background lambda that
 * emits three full-size images stretched to their bounds: the white fill, then the border, then
 * the dashed line.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.PlainSquareWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerWidgetStyle
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale

class PigTravelWidgetStyle : WidgetPaperStyle {
    override val titleSize: TextUnit = 18.sp

    override val itemStyle: PlainSquareWidgetItemStyle = PlainSquareWidgetItemStyle()

    /**
     * Positional drawables: the one named with "_fill" comes first and the outline second, in the
     * order the ImageDateTrackerWidgetStyle constructor takes them.
     */
    override val trackerStyle: ImageDateTrackerWidgetStyle = ImageDateTrackerWidgetStyle(
        R.drawable.dog_travel_heart_fill,
        R.drawable.dog_travel_heart,
    )

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        val cornerSize = 10.dp
        // The closure factory is called inside the content lambda, so it is rebuilt each time the
        // Box content composes.
        Box(
            GlanceModifier.fillMaxSize(),
            content = { PigTravelWidgetStyleMakeBodyClosure(cornerSize, configuration)() },
        )
    }
}

// 背景：白底、边框、虚线
internal object PigTravelWidgetStyleParts {
    /**
     * When hosted in a Box, later images paint over earlier ones, so the border and dash line stay
     * visible above the white fill. FillBounds stretches each image to the parent size and ignores
     * aspect ratio.
     */
    val background: @Composable () -> Unit = {
        Image(
            provider = ImageProvider(R.drawable.pig_travel_white),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Image(
            provider = ImageProvider(R.drawable.pig_travel_border),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Image(
            provider = ImageProvider(R.drawable.pig_travel_dash_line),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
