/*
 * Draws the cherry widget variant as a stack of layers in one Box: a stretched frame image, an
 * inset background image, a column, and finally the configuration's content. Later Box children
 * draw over earlier ones, so the order of these calls decides what covers what.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.CherryDrawWidgetItemStyle

class CherryDrawWidgetStyle : WidgetPaperStyle {
    override val itemStyle = CherryDrawWidgetItemStyle()
    /**
     * Only the grid border is switched off; other TrackGridStyle settings keep their defaults.
     */
    override val trackGridStyle: TrackGridStyle = TrackGridStyle(border = false)

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Box(
            modifier = GlanceModifier.fillMaxSize(),
        ) {
            Image(
                provider = ImageProvider(R.drawable.cherry_frame),
                contentDescription = null,
                modifier = GlanceModifier
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // Inset by 10dp on every side, so this layer leaves a 10dp band of the frame visible
            // around it.
            Image(
                provider = ImageProvider(R.drawable.cherry_background),
                contentDescription = null,
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(10.dp),
                contentScale = ContentScale.FillBounds
            )

            Column(
                modifier = GlanceModifier.fillMaxSize()
            ) {
                ComposableSingletonsCherryDrawWidgetStyleKtClosure3(this)
            }

            // The padding is 12dp at the top, 27dp at the bottom and 25dp left and right. This
            // keeps the content inside the background's 10dp inset, for example 25 − 10 = 15dp in
            // from the background's side edges.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(top = 12.dp)
                    .padding(bottom = 27.dp)
                    .padding(horizontal = 25.dp)
            ) {
                configuration.content()
            }
        }
    }
}
