/*
 * Draws one tracker item as a square Compose cell whose content depends on the item's state.
 * Success shows successImage tinted with successColor, Failed shows failedImage tinted with
 * failedColor, and Normal shows the item's date as text in textColor. Every image, color and the
 * padding are mutable properties with defaults, so one instance can be restyled after it is built.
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.paper.TrackerItemConfiguration
import com.jalvidor.widgettodo.paper.TrackerItemStyle

class ColorImageDateTrackerStyle(
    var successImage: Int = R.drawable.checkmark,
    var failedImage: Int = R.drawable.xmark,
    var successColor: Color = Color.Black,
    var failedColor: Color = Color.Red,
    var padding: Double = 8.0,
    var textColor: Color = Color.Black,
) : TrackerItemStyle {

    @Composable
    override fun makeBody(configuration: TrackerItemConfiguration) {
        // Only Success and Failed cells are inset by padding dp (8 by default), so their images
        // shrink inside the cell while Normal text gets the full cell. aspectRatio(1f) keeps the
        // cell square whatever its width.
        Box(
            modifier = Modifier
                .padding(
                    if (configuration.item.state == TrackerState.Normal) 0.dp else padding.dp
                )
                .aspectRatio(1f),
            contentAlignment = Alignment.Center
        ) {
            when (configuration.item.state) {
                TrackerState.Success -> {
                    // ColorFilter.tint replaces the drawable's own colors with successColor, so
                    // one drawable serves any chosen color.
                    Image(
                        painter = painterResource(id = successImage),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(color = successColor)
                    )
                }

                TrackerState.Failed -> {
                    // The Failed image is also capped at 15dp wide, so it stays small even in a
                    // large cell, while the Success image fills the padded box.
                    Image(
                        painter = painterResource(id = failedImage),
                        contentDescription = null,
                        modifier = Modifier.widthIn(max = 15.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(color = failedColor)
                    )
                }

                TrackerState.Normal -> {
                    // The date is formatted with simpleDayFormat and drawn untinted in textColor;
                    // no image is shown for this state.
                    Text(
                        text = simpleDayFormat.format(configuration.item.date),
                        color = textColor,
                    )
                }
            }
        }
    }

}
