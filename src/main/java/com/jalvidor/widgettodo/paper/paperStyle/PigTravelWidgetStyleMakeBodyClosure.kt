/*
 * Draws the body of the pig-travel widget style from a border padding and a WidgetConfiguration.
 * It emits three elements in order: a padded background, a fixed 40dp-by-40dp decoration, and a
 * column that holds a header strip above the main content. The header and content boxes hand their
 * drawing to closures built from the same configuration.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import com.jalvidor.widgettodo.paper.WidgetConfiguration

internal class PigTravelWidgetStyleMakeBodyClosure(
    private val borderPadding: Dp,
    private val configuration: WidgetConfiguration
) {
    @Composable
    operator fun invoke() {
        // The background content comes from the shared PigTravelWidgetStyleParts, inset by
        // borderPadding.
        Box(
            modifier = GlanceModifier.padding(borderPadding),
            content = PigTravelWidgetStyleParts.background
        )
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(5.dp),
            content = PigTravelWidgetStyleMakeBodyClosure1x1(40.dp, 40.dp)
        )
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            configuration.memo
            // The header has a fixed 40dp height, with its content vertically centered,
            // start-aligned and inset 30dp from each side.
            Box(
                modifier = GlanceModifier
                    .height(40.dp)
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.CenterStart,
                content = PigTravelWidgetStyleMakeBodyClosure1x2x1(configuration)
            )
            // The main area is inset 10dp on each side and 12dp at the bottom.
            Box(
                modifier = GlanceModifier
                    .padding(horizontal = 10.dp)
                    .padding(bottom = 12.dp)
                    .fillMaxSize(),
                content = PigTravelWidgetStyleMakeBodyClosure1x2x2(configuration)
            )
        }
    }
}
