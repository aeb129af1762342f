/*
 * Lays out a Glance app widget as a centered title strip above a content area, which is either a
 * white rounded card or a transparent region depending on the background flag. makeBody only
 * arranges the title and content slots that WidgetConfiguration supplies, while the item, tracker
 * and grid styles are exposed for other code to read.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding

import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.PlainSquareWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.CircleColorTrackerWidgetStyle

class PlainSquareWidgetStyle(
    var background: Boolean = false
) : WidgetPaperStyle {
    override val titleSize: TextUnit = 24.sp
    override val itemStyle = PlainSquareWidgetItemStyle()
    override val trackerStyle = CircleColorTrackerWidgetStyle.borderCircle()
    /**
     * The grid gets a border only when there is no white card, so the two kinds of framing never
     * appear together.
     */
    override val trackGridStyle = TrackGridStyle(
        border = !background,
    )

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = GlanceModifier.height(46.dp),
                contentAlignment = Alignment.Center
            ) {
                configuration.title()
            }

            Box(
                modifier = GlanceModifier.fillMaxSize()
                    .padding(bottom = 12.dp)
                    .padding(horizontal = 10.dp)
            ) {
                // With background true the card is white with 10dp corners. Otherwise it is
                // transparent and square, and the outer box's 10dp side and 12dp bottom insets are
                // its only framing.
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .background(if (background) Color.White else Color.Transparent)
                        .cornerRadius(if (background) 10.dp else 0.dp)
                ) {
                    configuration.content()
                }
            }
        }
    }
}
