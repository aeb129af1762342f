/*
 * Draws the same state-to-star mapping inside a Glance app widget, using Glance's Box, Image and
 * ImageProvider. Unlike the in-app style, it adds no aspect-ratio rule: the caller's
 * GlanceModifier decides the size, and only 8dp padding is added.
 */
package com.jalvidor.widgettodo.paper.trackerStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.padding

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.paper.TrackerWidgetItemConfiguration
import com.jalvidor.widgettodo.paper.TrackerWidgetItemStyle

class StartTrackerWidgetStyle : TrackerWidgetItemStyle {

    @Composable
    override fun makeBody(configuration: TrackerWidgetItemConfiguration, modifier: GlanceModifier) {
        // The padding is chained onto the modifier passed in, so the caller's sizing applies
        // around the inset.
        Box(
            modifier = modifier.padding(8.dp),
            contentAlignment = Alignment.Center,
        ) {
            val showId = when (configuration.item.state) {
                TrackerState.Normal -> R.drawable.star_border
                TrackerState.Success -> R.drawable.star_fill_orange
                TrackerState.Failed -> R.drawable.star_fill_black
            }
            // ContentScale.Fit keeps the whole star visible inside the padded box, even when the
            // caller's box is not square.
            Image(
                provider = ImageProvider(showId),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }
    }

}
