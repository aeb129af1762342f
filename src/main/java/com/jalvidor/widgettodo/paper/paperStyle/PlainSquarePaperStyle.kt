/*
 * Provides a paper style whose one background flag switches between two looks: when set, it uses
 * one appearance, a borderless track grid and a white rounded panel behind the content; when not
 * set, it uses another background color, a bordered grid and a transparent panel. makeBody places
 * the configuration's title in a fixed-height header above its content, and the content fills the
 * rest of the space. The item and tracker styles are the same in both looks.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.PlainSquareItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.CircleColorTrackerStyle

class PlainSquarePaperStyle(
    var background: Boolean = false
) : PaperStyle {
    override val titleSize: TextUnit = 24.sp
    override val itemStyle: PlainSquareItemStyle = PlainSquareItemStyle()
    override val trackerStyle: CircleColorTrackerStyle = CircleColorTrackerStyle.borderCircle()
    /**
     * This is computed once when the object is built, so changing background later does not change
     * the grid border.
     */
    override val trackGridStyle: TrackGridStyle =
        TrackGridStyle(border = !background)

    /**
     * As a getter, this reflects the current background value each time it is read.
     */
    override val appearance: Appearance get() {
        return if (background) {
            Appearance(
                backgroundColor = "#F7CE46",
                fontName = "-Regular"
            )
        } else {
            // Only the background color is passed here, so the other fields keep the defaults that
            // Appearance declares.
            Appearance(backgroundColor = "#FFFAF9BB")
        }
    }

    @Composable
    override fun makeBody(configuration: Configuration) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The memo is read but not shown in this style
            configuration.memo

            // The title is centered in a band 46 dp high.
            Box(modifier = Modifier.height(46.dp), contentAlignment = Alignment.Center) {
                configuration.title()
            }

            // Padding comes before background in the modifier chain, so the rounded panel is inset
            // 10 dp on each side and 12 dp from the bottom instead of reaching the edges.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 12.dp)
                    .padding(horizontal = 10.dp)
                    .background(
                        if (background) Color.White else Color.Transparent,
                        shape = RoundedCornerShape(10.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Content is anchored at the panel's top-left corner.
                configuration.content()
            }
        }
    }
}
