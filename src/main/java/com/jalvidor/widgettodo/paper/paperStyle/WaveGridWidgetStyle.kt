/*
 * A wave-grid paper style. makeBody first draws a background Box with a solid fill and two layered
 * decorative groups. It then draws a Column holding a flower header, the list content that the
 * configuration supplies, and a footer with the memo's note date. The header is 60dp high, the
 * same as the row in the background layer. The item, tracker and grid styles are fixed for each
 * instance and reach callers through the WidgetPaperStyle overrides.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontStyle
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.WaveGridWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerWidgetStyle
import java.text.SimpleDateFormat

class WaveGridWidgetStyle : WidgetPaperStyle {

    override val itemStyle = WaveGridWidgetItemStyle()

    /**
     * Two drawables and 8.0 are passed positionally. The first drawable is also the flower used in
     * the header below.
     */
    override val trackerStyle = ImageDateTrackerWidgetStyle(
        R.drawable.wave_grid_flower_1,
        R.drawable.wave_grid_uncheck,
        8.0
    )

    /**
     * The first color argument is transparent, and weekday labels are black.
     */
    override val trackGridStyle = TrackGridStyle(Color.Transparent, weekDaysColor = Color.Black)

    /**
     * 创建便签内容
     */
    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // The background is a full-size Box with an opaque ARGB fill. The Column below is a
        // sibling emitted after it, so their placement relative to each other depends on the scope
        // that calls makeBody.
        Box(
            modifier = GlanceModifier.fillMaxSize().background(Color(0xFF8BEEC1)),
        ) {
            // 背景、波浪、星星云朵和文字
            Box(content = ComposableSingletonsWaveGridWidgetStyleKtClosure)
            Box(
                modifier = GlanceModifier.fillMaxWidth().fillMaxHeight(),
                content = ComposableSingletonsWaveGridWidgetStyleKtClosure3,
            )
        }
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This header is 60dp high, matching the row drawn in
            // ComposableSingletonsWaveGridWidgetStyleKtClosure3.
            Box(
                modifier = GlanceModifier.height(60.dp).fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = GlanceModifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The two 10dp flowers have mirrored 6dp padding, which leaves a gap between
                    // them in the centered row.
                    Image(
                        provider = ImageProvider(R.drawable.wave_grid_flower_1),
                        contentDescription = null,
                        modifier = GlanceModifier.width(10.dp).padding(end = 6.dp)
                    )
                    Image(
                        provider = ImageProvider(R.drawable.wave_grid_flower_1),
                        contentDescription = null,
                        modifier = GlanceModifier.width(10.dp).padding(start = 6.dp)
                    )
                }
            }
            val memo = configuration.memo
            // defaultWeight gives this box all the Column height that remains after the 60dp
            // header and the 18dp footer.
            Box(
                modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 10.dp).defaultWeight(),
            ) {
                configuration.content()
            }
            Row(
                modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 12.dp).height(18.dp),
            ) {
                Image(
                    provider = ImageProvider(R.drawable.wave_grid_flower_2),
                    contentDescription = null,
                    modifier = GlanceModifier.width(12.dp),
                )
                // The weighted spacer pushes the date text to the right end of the footer row.
                Spacer(modifier = GlanceModifier.defaultWeight())
                val date = memo.listNote.date.let {
                    // The pattern gives a four-digit year, a hyphen, a two-digit month, a slash
                    // and a two-digit day, in the default locale and time zone. format accepts a
                    // Date or a Number of epoch milliseconds and throws IllegalArgumentException
                    // for anything else.
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM/dd")
                    simpleDateFormat.format(it)
                }

                Text(
                    text = date,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontStyle = FontStyle.Italic
                    )
                )
            }
        }
    }
}
