/*
 * Renders one tracker day inside a Glance app widget. An unmarked day shows its date as text
 * formatted by simpleDayFormat, and a succeeded or failed day shows one of two drawables supplied
 * by the caller. The constructor values are mutable properties that makeBody reads on each call,
 * so a change to them shows up on the next render.
 */
package com.jalvidor.widgettodo.paper.trackerStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.paper.TrackerWidgetItemConfiguration
import com.jalvidor.widgettodo.paper.TrackerWidgetItemStyle

/**
 * successImage and failedImage are drawable resource ids handed to ImageProvider. padding is a
 * Double that is converted to dp at render time.
 */
class ImageDateTrackerWidgetStyle(
    var successImage: Int,
    var failedImage: Int,
    var padding: Double = 8.0,
    var maxWidth: Dp? = null,
    var textColor: Color = Color.Black,
) : TrackerWidgetItemStyle {

    @Composable
    override fun makeBody(configuration: TrackerWidgetItemConfiguration, modifier: GlanceModifier) {
        // Padding is dropped for Normal so the date text gets the whole cell; with the default
        // 8.0, a Success or Failed image sits 8 dp inside the caller's modifier bounds.
        Box(
            modifier = modifier.padding(if (configuration.item.state == TrackerState.Normal) 0.dp else padding.dp),
            contentAlignment = Alignment.Center
        ) {
            when (configuration.item.state) {
                TrackerState.Normal -> {
                    // ColorProvider built from a single Color gives the same text color in light
                    // and dark themes.
                    Text(
                        text = simpleDayFormat.format(configuration.item.date),
                        style = TextStyle(color = ColorProvider(textColor))
                    )
                }

                TrackerState.Success -> {
                    // Fit scales the image to the padded box without cropping, and the null
                    // contentDescription leaves it unannounced to accessibility services.
                    Image(
                        ImageProvider(successImage),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                }

                TrackerState.Failed -> {
                    Image(
                        ImageProvider(failedImage),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
