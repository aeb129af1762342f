/*
 * Builds the body of a Glance widget from an image size and a widget configuration by emitting
 * three children in order: a padded background box, a column holding the 1x1 content, and a more
 * deeply inset, centered column holding the 1x2x1 content.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import com.jalvidor.widgettodo.paper.WidgetConfiguration

/**
 * Stores the inputs so that invoke can pass them down to the content helpers.
 */
internal class HappyDuckWidgetStyleMakeBodyClosure(
    private val imageSize: Dp,
    private val configuration: WidgetConfiguration
) {

    @Composable
    operator fun invoke() {
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(10.dp),
            content = HappyDuckWidgetStyleBackground
        )
        Column(
            modifier = GlanceModifier
                .padding(10.dp)
                .fillMaxSize(),
        ) {
            HappyDuckWidgetStyleMakeBodyClosure1x1(imageSize)
        }
        // The 15dp padding here plus the inner 5dp insets the centered column by 20dp on each
        // side, against 10dp for the two children above.
        Box(
            GlanceModifier
                .fillMaxSize()
                .padding(15.dp),
        ) {
            Column(
                modifier = GlanceModifier
                    .padding(5.dp)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Only this helper receives the configuration; the 1x1 call gets just imageSize.
                HappyDuckWidgetStyleMakeBodyClosure1x2x1(imageSize, configuration)
            }
        }
    }
}
