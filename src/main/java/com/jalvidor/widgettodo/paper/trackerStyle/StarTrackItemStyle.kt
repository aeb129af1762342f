/*
 * Draws one tracker item in the app's Compose UI as a star icon whose drawable comes from the
 * item's state: an outlined star for Normal, orange-filled for Success and black-filled for
 * Failed. The icon sits centred in a square box inset by 8dp.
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

class StarTrackItemStyle : TrackerItemStyle {
    @Composable
    override fun makeBody(configuration: TrackerItemConfiguration) {
        // The when has no else branch, so a new TrackerState value will not compile here until it
        // is given a drawable.
        val showId = when (configuration.item.state) {
            TrackerState.Normal -> R.drawable.star_border
            TrackerState.Success -> R.drawable.star_fill_orange
            TrackerState.Failed -> R.drawable.star_fill_black
        }
        // Because aspectRatio follows padding, the box stays square inside the 8dp inset, whatever
        // width the caller gives.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .aspectRatio(1.0f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = showId),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }
    }
}
