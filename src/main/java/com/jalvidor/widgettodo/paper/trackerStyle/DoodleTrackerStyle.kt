/*
 * Draws one tracker cell with regular Jetpack Compose rather than Glance, centering
 * state-dependent content in a square box inset by 4dp. Normal shows the item's date, Success a
 * smiling doodle and Failed a crying doodle. Only textColor can be configured, and the images keep
 * their own drawable colors.
 */
package com.jalvidor.widgettodo.paper.trackerStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.paper.TrackerItemConfiguration
import com.jalvidor.widgettodo.paper.TrackerItemStyle

class DoodleTrackerStyle(
    var textColor: Color = Color.Gray,
) : TrackerItemStyle {
    @Composable
    override fun makeBody(configuration: TrackerItemConfiguration) {
        // aspectRatio(1f) keeps each cell square whatever width the caller gives it.
        Box(
            modifier = Modifier
                .padding(4.dp)
                .aspectRatio(1f),
            contentAlignment = Alignment.Center,
        ) {
            // Any state other than these three renders nothing, leaving an empty square.
            when (configuration.item.state) {
                TrackerState.Normal -> Text(
                    text = simpleDayFormat.format(configuration.item.date),
                    color = textColor
                )

                TrackerState.Success -> Image(
                    painter = painterResource(R.drawable.doodle_smile),
                    contentDescription = null
                )

                TrackerState.Failed -> Image(
                    painter = painterResource(R.drawable.doodle_cry),
                    contentDescription = null
                )

                else -> Unit
            }
        }
    }
}
