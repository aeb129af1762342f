/*
 * Provides the smiley-face paper style for a widget. The same two drawables serve list items,
 * where the empty face is unchecked and the smile is checked, and tracker days, where the smile
 * marks success and the empty face marks failure. makeBody builds a header row with a cloud-backed
 * group that holds the configuration's title and then the memo's date description. Below the
 * header, a box fills the rest of the column with the configuration's content.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ImageProvider
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import com.jalvidor.widgettodo.paper.WidgetPaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckWidgetItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerWidgetStyle

class SmileFaceWidgetStyle : WidgetPaperStyle {
    override val titleSize: TextUnit
        get() = 16.sp

    /**
     * The third argument is passed by position as 0L. The unchecked and checked images mirror the
     * tracker's failed and successful images below.
     */
    override val itemStyle: ImageCheckWidgetItemStyle = ImageCheckWidgetItemStyle(
        normalImage = R.drawable.smile_face_empty,
        checkImage = R.drawable.smile_face_smile,
        0L
    )

    override val trackerStyle: ImageDateTrackerWidgetStyle = ImageDateTrackerWidgetStyle(
        successImage = R.drawable.smile_face_smile,
        failedImage = R.drawable.smile_face_empty
    )

    /**
     * Both colour arguments are black, matching the black date text in the header.
     */
    override val trackGridStyle: TrackGridStyle = TrackGridStyle(
        Color.Black,
        false,
        weekDaysColor = Color.Black
    )

    @SuppressLint("RestrictedApi")
    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        // This Box is emitted before the Column as its sibling, so it comes first in the caller's
        // container.
        Box {
            ComposableSingletonsPaper.SmileFaceWidgetStyleKt.background()
        }
        Column(
            modifier = GlanceModifier.fillMaxSize().padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = GlanceModifier.height(35.dp)
                    .padding(bottom = 5.dp)
                    .padding(end = 30.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The cloud drawable is the background of this inner Row only, so it covers just
                // the title and date, not the full header width.
                Row(
                    modifier = GlanceModifier.background(
                        imageProvider = ImageProvider(
                            R.drawable.smile_face_cloud
                        )
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    configuration.title()
                    // The date text uses titleSize (16 sp) in bold.
                    Text(
                        text = configuration.memo.dateDesc(),
                        style = TextStyle(
                            color = ColorProvider(Color.Black),
                            fontSize = titleSize,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                // The spacer takes the remaining header width, which keeps the cloud group at the
                // start edge.
                Spacer(modifier = GlanceModifier.defaultWeight())
            }
            // This box fills the space left under the 35 dp header for the configured content.
            Box(modifier = GlanceModifier.fillMaxSize()) {
                configuration.content()
            }

        }
    }
}
