/*
 * Draws a widget paper as layers in one full-size Box: a decorative picture, an inner fill under
 * its frame, top and bottom images pinned to the column ends, and last the configured content. The
 * padding values tie the layers together, so the background's edges tuck under the top and bottom
 * images. The class also supplies fixed grid, list-item and tracker styles.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.glance.layout.ColumnScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.DoodleTrackerWidgetStyle
import androidx.glance.layout.Spacer
import androidx.glance.layout.height

class IHaveStarWidgetStyle : WidgetPaperStyle {

    override val trackGridStyle: TrackGridStyle =
        TrackGridStyle(
            Color(0xFF666666),
            false,
            weekDaysColor = Color(0xFF666666)
        )
    /**
     * The list items use the bear images for the unchecked and checked states.
     */
    override val itemStyle: ImageCheckWidgetItemStyle =
        ImageCheckWidgetItemStyle(
            R.drawable.bear_uncheck,
            R.drawable.bear_check,
            68465836457L,
            0L,
        )
    override val trackerStyle: DoodleTrackerWidgetStyle =
        DoodleTrackerWidgetStyle()


    /**
     * Later Box children are drawn over earlier ones, so the content must stay last to sit above
     * every picture.
     */
    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Box(modifier = GlanceModifier.fillMaxSize()) {
            Image(
                provider = ImageProvider(R.drawable.have_star_decorate),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            // The 10 dp matches the decoration column's padding. The top is 10 + 50 × 2/3 ≈ 43.3
            // dp, two thirds down the 50 dp top image. The bottom is 10 + 30 / 3 = 20 dp, one
            // third up the 30 dp bottom image.
            Box(
                GlanceModifier.fillMaxSize()
                    .padding(top = 10.dp + 50.dp * 2 / 3, bottom = 10.dp + 30.dp / 3)
                    .padding(horizontal = 10.dp)
            ) {
                IHaveStarWidgetStyleParts.background()
            }

            Column(
                GlanceModifier.fillMaxSize()
                    .padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                IHaveStarWidgetStyleParts.decoration(this)
            }

            // Starting at 50 dp, the content overlaps the lowest 10 dp of the top image, which
            // ends at 60 dp.
            Column(
                GlanceModifier.fillMaxSize()
                    .padding(top = 50.dp, bottom = 30.dp)
                    .padding(horizontal = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The memo is read but not shown here
                configuration.memo
                // The extra 12 dp puts the content's bottom at 42 dp from the edge, just above the
                // bottom image's top edge at 40 dp.
                Box(
                    GlanceModifier.padding(horizontal = 10.dp)
                        .padding(bottom = 12.dp)
                        .fillMaxSize()
                ) {
                    configuration.content()
                }
            }
        }
    }
}

// 背景（内底和边框）与装饰（顶部、底部图片）
private object IHaveStarWidgetStyleParts {
    /**
     * The inner fill is drawn first, so the frame lies over it.
     */
    val background: @Composable () -> Unit = {
        Image(
            provider = ImageProvider(R.drawable.have_start_inner),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Image(
            provider = ImageProvider(R.drawable.have_star_frame),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }
    /**
     * The weighted spacer pushes the 30 dp bottom image to the column's end, while the top image
     * stays at its start.
     */
    val decoration: @Composable ColumnScope.() -> Unit = {
        Image(
            provider = ImageProvider(R.drawable.have_star_top),
            contentDescription = null,
            modifier = GlanceModifier.height(50.dp)
        )
        Spacer(modifier = GlanceModifier.defaultWeight())
        Image(
            provider = ImageProvider(R.drawable.have_star_bottom),
            contentDescription = null,
            modifier = GlanceModifier.height(30.dp)
        )
    }
}
