/*
 * Fills a Glance row with a title label and a date label, each on a 24dp rounded-border
 * background, separated by a cloud image and with flexible space at both ends. The caller passes
 * its RowScope to invoke, because defaultWeight only exists inside that scope. The two spacers and
 * the image each get default weight, so they split the width left after the labels equally, while
 * each label keeps its content width.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetConfiguration

/**
 * decorateSize sets only the cloud image's height; configuration supplies the title content and
 * the memo whose dateDesc() fills the right-hand label.
 */
internal class RabitCloudWidgetStyleMakeBodyClosure1x1x1x1(
    private val decorateSize: Dp,
    private val configuration: WidgetConfiguration
) {
    @Composable
    operator fun invoke(rowScope: RowScope) = with(rowScope) {
        Spacer(modifier = GlanceModifier.defaultWeight())
        Box(
            modifier = GlanceModifier
                .height(24.dp)
                .padding(horizontal = 4.dp)
                .background(ImageProvider(R.drawable.round_corner_border_20)),
            contentAlignment = Alignment.Center
        ) {
            // The vertical padding keeps the title content off the top and bottom edges of the
            // fixed 24dp pill.
            Box(modifier = GlanceModifier.padding(vertical = 2.dp)) {
                configuration.title()
            }
        }
        // ContentScale.Fit keeps the drawable's aspect ratio inside its weighted width and
        // decorateSize height, so the image is scaled down rather than cropped.
        Image(
            provider = ImageProvider(R.drawable.rabit_cloud_cloud),
            contentDescription = null,
            modifier = GlanceModifier
                .height(decorateSize)
                .defaultWeight(),
            contentScale = ContentScale.Fit
        )
        Box(
            modifier = GlanceModifier
                .height(24.dp)
                .padding(horizontal = 4.dp)
                .background(ImageProvider(R.drawable.round_corner_border_20)),
            contentAlignment = Alignment.Center
        ) {
            // The text is always black with normal weight, whatever the theme, and is padded
            // sideways inside the bordered box.
            Text(
                text = configuration.memo.dateDesc(),
                modifier = GlanceModifier.padding(horizontal = 4.dp),
                style = TextStyle(color = ColorProvider(Color.Black), fontWeight = FontWeight.Normal),
            )
        }
        // This spacer has the same weight as the leading one, so the labels and cloud stay centred
        // in the row.
        Spacer(modifier = GlanceModifier.defaultWeight())
    }
}
