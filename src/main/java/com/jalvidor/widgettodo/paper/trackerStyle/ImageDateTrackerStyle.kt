/*
 * Draws one square tracker item cell with Jetpack Compose, picking its content from the item's
 * state. Success and Failed show caller-supplied drawable resources scaled to fit, and Normal
 * shows the item's day as text in textColor. All style values are mutable properties that are read
 * at composition time.
 */
package com.jalvidor.widgettodo.paper.trackerStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.paper.TrackerItemConfiguration
import com.jalvidor.widgettodo.paper.TrackerItemStyle

/**
 * successImage and failedImage are drawable resource ids passed to painterResource. padding is in
 * dp, and a null maxWidth leaves the image width uncapped.
 */
class ImageDateTrackerStyle(
    var successImage: Int,
    var failedImage: Int,
    var padding: Double = 8.0,
    var maxWidth: Dp? = null,
    var textColor: Color = Color.Black,
) : TrackerItemStyle {

    @Composable
    override fun makeBody(configuration: TrackerItemConfiguration) {
        // Padding is applied before aspectRatio(1f), so the square is the area inside the padding.
        // With padding = 8.0, an image cell is a square inset by 8.dp on each side. A Normal cell
        // gets 0.dp, so its day text uses the full square.
        Box(
            modifier = Modifier
                .padding(if (configuration.item.state == TrackerState.Normal) 0.dp else padding.toFloat().dp)
                .aspectRatio(1f),
            contentAlignment = Alignment.Center
        ) {
            when (configuration.item.state) {
                TrackerState.Success -> {
                    // When maxWidth is null, Dp.Unspecified is passed and widthIn sets no upper
                    // bound. ContentScale.Fit then scales the image to the space it has while
                    // keeping its aspect ratio.
                    Image(
                        painter = painterResource(id = successImage),
                        contentDescription = null,
                        modifier = Modifier.widthIn(max = maxWidth ?: Dp.Unspecified),
                        contentScale = ContentScale.Fit
                    )
                }

                TrackerState.Failed -> {
                    Image(
                        painter = painterResource(id = failedImage),
                        contentDescription = null,
                        modifier = Modifier.widthIn(max = maxWidth ?: Dp.Unspecified),
                        contentScale = ContentScale.Fit
                    )
                }

                TrackerState.Normal -> {
                    // Only the day from item.date is shown, formatted by simpleDayFormat, with no
                    // image.
                    val dayStr = simpleDayFormat.format(configuration.item.date)
                    Text(
                        text = dayStr,
                        color = textColor,
                    )
                }

                else -> {}
            }
        }
    }
}
