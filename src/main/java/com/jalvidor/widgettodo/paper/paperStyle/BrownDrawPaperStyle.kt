/*
 * Supplies a brown-toned paper look: fixed colors, a composable body layout, a list-item style and
 * a grid style. makeBody stacks a fixed-height title band over a content area and calls the
 * Configuration's title and content composables in that order. The style holds no mutable state,
 * and its hex colors appear both as strings and as Color literals, so they must be edited
 * together.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.ListItemStyle
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.BrownDrawItemStyle

class BrownDrawPaperStyle : PaperStyle {
    /**
     * Colors are ARGB hex strings; backgroundColor matches the body background literal and
     * contentColor matches the grid colors below.
     */
    override val appearance: Appearance =
        Appearance(contentColor = "#FF707D8E", backgroundColor = "#FFF7F4EE")

    @SuppressLint("ComposeModifierMissing")
    @Composable
    override fun makeBody(configuration: Configuration) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF7F4EE)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            configuration.memo

            // Box draws its children in order, so the background image is painted first and the
            // title sits centered on top, within 46dp.
            Box(
                modifier = Modifier.height(46.dp),
                contentAlignment = Alignment.Center
            ) {
                // A null contentDescription keeps this decorative image out of accessibility
                // announcements.
                Image(
                    painter = painterResource(id = R.drawable.brown_title_background),
                    contentDescription = null
                )
                configuration.title()
            }

            // In the Column this fills the height left after the title band, then insets the
            // content by 12dp at the bottom and 10dp on each side.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 12.dp)
                    .padding(horizontal = 10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                configuration.content()
            }
        }
    }

    override val itemStyle: ListItemStyle = BrownDrawItemStyle()

    /**
     * Grid lines and weekday labels use the same slate color as contentColor.
     */
    override val trackGridStyle: TrackGridStyle =
        TrackGridStyle(color = Color(0xFF707D8E), weekDaysColor = Color(0xFF707D8E))
}
