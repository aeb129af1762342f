/*
 * Defines the wave-grid paper theme as a PaperStyle: fixed appearance, tracker, track-grid and
 * list-item styles, plus a composable body that frames the caller's content. makeBody stacks a
 * solid fill and a stretched background image, then lays a column over them: a decorated header,
 * the content slot from configuration, and a footer with a flower and the memo's date. The
 * configuration flows in once, and its content, memo and click handler are read during
 * composition, so the body redraws whenever that configuration changes.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.WaveGridItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerStyle

import java.text.SimpleDateFormat

class WaveGridPaperStyle : PaperStyle {
    override val appearance: Appearance = Appearance(fontName = "XiaolaiSC")

    /**
     * Checked days show the flower image and unchecked days the uncheck image, each inset by 8.0
     * in whatever unit ImageDateTrackerStyle applies.
     */
    override val trackerStyle: ImageDateTrackerStyle = ImageDateTrackerStyle(
        successImage = R.drawable.wave_grid_flower_1,
        failedImage = R.drawable.wave_grid_uncheck,
        padding = 8.0,
    )

    /**
     * The grid colour is transparent so the drawn background shows through, while weekday labels
     * stay black for contrast.
     */
    override val trackGridStyle: TrackGridStyle =
        TrackGridStyle(color = Color.Transparent, weekDaysColor = Color.Black)

    override val itemStyle: WaveGridItemStyle = WaveGridItemStyle()

    @Composable
    override fun makeBody(configuration: Configuration) {
        // Box children paint in order, so the solid fill sits under the background image and the
        // column is drawn last, on top of both.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF8BEEC1))
        ) {
            // FillBounds stretches the image to the box on both axes, so it may distort on widgets
            // whose aspect ratio differs from the drawable.
            Image(
                painterResource(id = R.drawable.wave_grid_background),
                contentScale = ContentScale.FillBounds,
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
            // Header and footer have fixed heights of 60dp and 18dp, and the weighted middle box
            // takes whatever height remains between them.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val memo = configuration.memo
                // Header: wave background with decorations and the title image on top
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painterResource(id = R.drawable.wave_grid_wave),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier
                            .fillMaxSize()
                    )
                    Row(
                        modifier = Modifier
                            .height(60.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Both leading decorations are inset by 20dp, and the 30dp top padding
                        // pushes this star below the row's vertical centre.
                        Spacer(modifier = Modifier.width(20.dp))
                        Image(
                            painterResource(id = R.drawable.wave_grid_star_1),
                            contentDescription = null,
                            modifier = Modifier.padding(top = 30.dp)
                        )
                        // The weighted spacer takes all leftover width, pushing the cloud and
                        // second star to the right edge.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painterResource(id = R.drawable.wave_grid_cloud),
                            contentDescription = null,
                            modifier = Modifier.padding(top = 30.dp)
                        )
                        Spacer(modifier = Modifier.width(20.dp))
                        // Without top padding, this star stays centred in the row and so sits
                        // higher than the first star and the cloud.
                        Image(
                            painterResource(id = R.drawable.wave_grid_star_1),
                            contentDescription = null,
                        )
                        Spacer(modifier = Modifier.width(20.dp))
                    }
                    // Declared after the Row, the title image is drawn above the decorations, and
                    // its 10dp bottom padding lifts it slightly above the header's centre.
                    Image(
                        painterResource(id = R.drawable.wave_grid_text),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .height(20.dp)
                    )
                }
                // Padding is applied before weight, so the content keeps a 10dp margin on each
                // side while still filling the leftover height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .weight(1f)
                ) { configuration.content() }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .height(18.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painterResource(id = R.drawable.wave_grid_flower_2),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The pattern gives a four-digit year, a hyphen, a two-digit month, a slash
                    // and a two-digit day, formatted with the default locale and time zone.
                    // Tapping the date runs the handler built from the configuration.
                    Text(
                        text = SimpleDateFormat("yyyy-MM/dd").format(memo.listNote.date),
                        modifier = Modifier.clickable(onClick = WaveGridPaperStyleMakeBodyClosure1x1x3x1(configuration)),
                        color = Color.Black,
                        fontSize = 12.sp,
                        fontFamily = fontFamily(memo)
                    )
                }
            }
        }
    }

}
