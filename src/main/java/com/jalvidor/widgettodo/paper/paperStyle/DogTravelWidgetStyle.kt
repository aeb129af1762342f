/*
 * Supplies the dog-travel paper style. makeBody fills the widget with a Box whose content is a
 * closure object built from a 15 dp padding and the configuration. The list item and date tracker
 * styles reuse the same filled and outline heart drawables, and titles use 18 sp.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageListWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerWidgetStyle

class DogTravelWidgetStyle : WidgetPaperStyle {

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        val srcPadding: Dp = 15.dp
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            content = DogTravelWidgetStyleMakeBodyClosure(srcPadding, configuration)
        )
    }

    override val itemStyle = ImageListWidgetItemStyle(
        R.drawable.dog_travel_heart_fill,
        R.drawable.dog_travel_heart
    )
    /**
     * Uses the same filled and outline heart pair as itemStyle, so list items and the tracker draw
     * the same two images; the third argument is passed through as given.
     */
    override val trackerStyle =
        ImageDateTrackerWidgetStyle(R.drawable.dog_travel_heart_fill, R.drawable.dog_travel_heart,5.0)
    override val titleSize: TextUnit = 18.sp
}
