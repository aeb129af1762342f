/*
 * Draws one tracker day in ordinary Compose UI as a square emoji picture. The picture is a
 * neutral, smiling or crying drawable, chosen by the item's state. Unlike the widget variant it
 * takes no modifier from the caller, so its padding and square shape are fixed here.
 */
package com.jalvidor.widgettodo.paper.trackerStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.paper.TrackerItemConfiguration
import com.jalvidor.widgettodo.paper.TrackerItemStyle

class LineEmojTrackerStyle : TrackerItemStyle {

    @Composable
    override fun makeBody(configuration: TrackerItemConfiguration) {
        // Padding comes before aspectRatio, so the square is measured inside the 8 dp margin; a 56
        // dp wide slot yields a 40 by 40 dp image area.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .aspectRatio(1f),
            contentAlignment = Alignment.Center
        ) {
            // Same state-to-drawable mapping as LineEmojTrackerWidgetStyle; change both together
            // to keep app and widget consistent.
            val drawable = when (configuration.item.state) {
                TrackerState.Normal -> R.drawable.line_emoj_normal
                TrackerState.Success -> R.drawable.line_emoj_smile
                TrackerState.Failed -> R.drawable.line_emoj_cry
            }
            // painterResource loads the drawable during composition, and Fit keeps the whole emoji
            // visible inside the square.
            Image(
                painter = painterResource(id =drawable),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
        }
    }

}
