/*
 * Draws one tracker item inside a Glance widget as a circle image picked by the item's state, with
 * the item's day of month centered on top in textColor. The images array is read by position:
 * Normal uses index 0, Success index 1 and Failed index 2. borderCircle builds a variant with
 * outlined circles and gray text.
 */
package com.jalvidor.widgettodo.paper.trackerStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.paper.TrackerWidgetItemConfiguration
import com.jalvidor.widgettodo.paper.TrackerWidgetItemStyle
import androidx.glance.Image

class CircleColorTrackerWidgetStyle(
    var images: Array<Int> = arrayOf(
        R.drawable.circle_green,
        R.drawable.circle_red,
        R.drawable.circle_black
    ),
    var textColor: Color = Color.White
) : TrackerWidgetItemStyle {

    companion object {
        fun borderCircle(): CircleColorTrackerWidgetStyle {
            return CircleColorTrackerWidgetStyle(
                arrayOf(
                    R.drawable.circle_border_white,
                    R.drawable.circle_border_yellow,
                    R.drawable.circle_border_red,
                ), Color.Gray
            )
        }
    }

    @Composable
    override fun makeBody(configuration: TrackerWidgetItemConfiguration, modifier: GlanceModifier) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // Box stacks its children in order, so this image is drawn first and the day text sits
            // over it; the 6dp padding keeps the circle slightly inside the cell.
            Image(
                provider = ImageProvider(
                    when (configuration.item.state) {
                        // images needs at least three entries, or drawing an item in a state past
                        // the end of the array throws ArrayIndexOutOfBoundsException.
                        TrackerState.Normal -> images[0]
                        TrackerState.Success -> images[1]
                        TrackerState.Failed -> images[2]
                    }
                ),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize().padding(6.dp),
                contentScale = ContentScale.Fit
            )

            // The shared "dd" pattern always gives two digits, so the 5th shows as "05".
            Text(
                text = simpleDateFormat.format(configuration.item.date),
                style = TextStyle(color = ColorProvider(textColor))
            )
        }
    }
}
