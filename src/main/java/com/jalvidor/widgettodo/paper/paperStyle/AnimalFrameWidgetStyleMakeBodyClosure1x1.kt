/*
 * Builds the layered content of a one-by-one widget cell with Glance: a filled background, an
 * optional grid image, a one-column, one-row border, and a column holding a header row above a
 * body box. The header and body are delegated to the 1x1x1x1 and 1x1x1x2 closures, which receive
 * the same configuration (the header also gets the style).
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.components.GridWidgetView
import com.jalvidor.widgettodo.paper.WidgetConfiguration

internal class AnimalFrameWidgetStyleMakeBodyClosure1x1(
    private val style: AnimalFrameWidgetStyle,
    private val imageSize: Dp,
    private val configuration: WidgetConfiguration,
) {
    @Composable
    operator fun invoke() {
        // An empty box whose only job is to paint style.innerBackground over the full size before
        // anything else is emitted.
        Box(
            modifier =
                GlanceModifier
                    .fillMaxSize()
                    .background(
                        style.innerBackground,
                    ),
            content = {},
        )
        // The grid drawable is only added when style.gridBackground is true, and FillBounds
        // stretches it to the full area regardless of its aspect ratio.
        if (style.gridBackground) {
            Image(
                provider =
                    ImageProvider(
                        resId = R.drawable.grid_background,
                    ),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
        }
        // Draws the frame lines for a single cell at thickness 2.0 in style.borderColor.
        GridWidgetView(
            column = 1,
            row = 1,
            thickness = 2.0,
            color = style.borderColor,
        )
        Column(
            modifier = GlanceModifier.fillMaxSize(),
        ) {
            // The header is exactly imageSize tall and its end padding equals imageSize, so with a
            // 40dp image the header content sits between 16dp from the start and 40dp from the
            // end.
            Row(
                modifier =
                    GlanceModifier
                        .height(imageSize)
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            end = imageSize,
                        ),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    AnimalFrameWidgetStyleMakeBodyClosure1x1x1x1(
                        configuration,
                        style,
                    )(this)
                },
            )
            // defaultWeight inside the column gives this box all height left after the
            // fixed-height header, so the body shrinks or grows with the widget.
            Box(
                modifier =
                    GlanceModifier
                        .fillMaxWidth()
                        .defaultWeight(),
                content = {
                    AnimalFrameWidgetStyleMakeBodyClosure1x1x1x2(
                        configuration,
                    )()
                },
            )
        }
    }
}
