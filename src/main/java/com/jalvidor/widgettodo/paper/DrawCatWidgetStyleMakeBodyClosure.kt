/*
 * Draws the widget body as stacked layers: a shadow image, a background image, then a content box
 * that passes the widget configuration to DrawCatWidgetStyleMakeBodyClosure1x1. The class is
 * itself a composable lambda, so an instance can be passed wherever composable content is
 * expected. Call order sets which layer appears on top when the parent overlaps its children.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import com.jalvidor.widgettodo.R

/**
 * Configuration is kept only to forward it to the inner content closure.
 */
internal class DrawCatWidgetStyleMakeBodyClosure(
    private val configuration: WidgetConfiguration
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Shadow insets (start 15, end 5) against the background's 10 per side shift it 5dp right;
        // its bottom inset of 10 against 5 ends it 5dp higher.
        Image(
            provider = androidx.glance.ImageProvider(R.drawable.drawcat_shadow),
            contentDescription = null,
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(start = 15.dp)
                .padding(end = 5.dp)
                .padding(vertical = 10.dp),
            contentScale = ContentScale.FillBounds
        )
        // Drawn after the shadow so it covers it; FillBounds stretches the drawable to the padded
        // area whatever its aspect ratio.
        Image(
            provider = androidx.glance.ImageProvider(R.drawable.drawcat_background),
            contentDescription = null,
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(horizontal = 10.dp)
                .padding(bottom = 5.dp)
                .padding(top = 10.dp),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = GlanceModifier
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
        }
        // Top inset 15 against the background's 10 starts the content 5dp lower, while sides and
        // bottom match the background.
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(horizontal = 10.dp)
                .padding(bottom = 5.dp)
                .padding(top = 15.dp),
            content = DrawCatWidgetStyleMakeBodyClosure1x1(configuration)
        )
    }
}
