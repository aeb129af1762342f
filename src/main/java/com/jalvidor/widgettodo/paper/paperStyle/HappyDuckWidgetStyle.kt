/*
 * Defines a paper style whose track grid and date tracker share one colour value, and whose list
 * items use a normal/checked drawable pair plus two colour longs and a flag. makeBody passes a
 * fixed 60 dp image size and the configuration to a closure factory, then runs the result inside a
 * full-size Box. A full-size rounded background image composable is declared beside the class.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ColorImageDateTrackerWidgetStyle
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale

class HappyDuckWidgetStyle : WidgetPaperStyle {
    /**
     * The grid here and the tracker below repeat the same colour literal, so changing the tone
     * means editing both places.
     */
    override val trackGridStyle: TrackGridStyle =
        TrackGridStyle(color = Color(0xFF497B73), border = false)
    override val trackerStyle: ColorImageDateTrackerWidgetStyle =
        ColorImageDateTrackerWidgetStyle(successColor = Color(0xFF497B73), textColor = Color(0xFF497B73))
    /**
     * Arguments are positional (two drawables, two ARGB longs, a boolean) and must follow the
     * order of the ImageCheckWidgetItemStyle constructor.
     */
    override val itemStyle: ImageCheckWidgetItemStyle =
        ImageCheckWidgetItemStyle(
            R.drawable.happy_duck_normal,
            R.drawable.happy_duck_check,
            0xFFFFA9A9,
            0xFF9CCDA5,
            false
        )

    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        val imageSize = 60.dp
        Box(modifier = GlanceModifier.fillMaxSize()) {
            // The factory runs on every execution of makeBody, and the returned composable is
            // invoked at once as the Box content.
            HappyDuckWidgetStyleMakeBodyClosure(imageSize, configuration)()
        }
    }
}

// 背景：圆角白底
internal val HappyDuckWidgetStyleBackground: @Composable () -> Unit =
    {
        Image(
            provider = ImageProvider(R.drawable.round_corner_10),
            contentDescription = null,
            modifier = GlanceModifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
