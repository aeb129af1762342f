/*
 * Draws one tracker item cell for a Glance widget, choosing its content from the item's state.
 * Success and Failed show fixed doodle drawables, and Normal shows the item's day as text tinted
 * with textColor. The cell is a 4dp-padded Box that centres its single child, and any other state
 * leaves it empty.
 */
package com.jalvidor.widgettodo.paper.trackerStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.paper.TrackerWidgetItemConfiguration
import com.jalvidor.widgettodo.paper.TrackerWidgetItemStyle

/**
 * textColor is read each time makeBody composes. It only affects the Normal day label, not the
 * doodle images.
 */
class DoodleTrackerWidgetStyle(
    var textColor: Color = Color.Gray,
) : TrackerWidgetItemStyle {

    @Composable
    override fun makeBody(
        configuration: TrackerWidgetItemConfiguration,
        modifier: GlanceModifier
    ) {
        Box(
            modifier = modifier.padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            // Any state other than these three falls to the empty else branch, so the padded Box
            // is drawn with no content.
            when (configuration.item.state) {
                TrackerState.Success -> {
                    Image(provider = ImageProvider(R.drawable.doodle_smile), contentDescription = null)
                }

                TrackerState.Failed -> {
                    Image(provider = ImageProvider(R.drawable.doodle_cry), contentDescription = null)
                }

                TrackerState.Normal -> {
                    // Only the day from item.date is shown, formatted by simpleDayFormat.
                    val dayStr = simpleDayFormat.format(configuration.item.date)
                    Text(
                        text = dayStr,
                        style = TextStyle(color = ColorProvider(color = textColor)),
                    )
                }

                else -> {}
            }
        }
    }
}
