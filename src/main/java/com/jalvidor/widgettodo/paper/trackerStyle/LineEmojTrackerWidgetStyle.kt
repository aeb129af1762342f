/*
 * Glance widget counterpart of the emoji tracker style. It picks one of the same three drawables
 * by item state and draws it with Glance's Image. The caller's modifier is extended with 8 dp of
 * padding, and no aspect ratio is forced, so the cell's size and shape come from that modifier.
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

class LineEmojTrackerWidgetStyle : TrackerWidgetItemStyle {

    @Composable
    override fun makeBody(configuration: TrackerWidgetItemConfiguration, modifier: GlanceModifier) {
        // Padding is appended to the caller's modifier, so it shrinks the image area within
        // whatever size the caller already set.
        Box(
            modifier = modifier
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            // Keep in sync with LineEmojTrackerStyle so the widget and app show the same emoji per
            // state.
            val drawable = when (configuration.item.state) {
                TrackerState.Normal -> R.drawable.line_emoj_normal
                TrackerState.Success -> R.drawable.line_emoj_smile
                TrackerState.Failed -> R.drawable.line_emoj_cry
            }
            // Glance takes the image as a resource id through ImageProvider rather than a Compose
            // painter; Fit avoids cropping in non-square cells.
            Image(
                provider = ImageProvider(drawable),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
        }
    }

}
