/*
 * Defines one paper theme: fixed title size, appearance, item, tracker and track-grid styles, plus
 * the body layout. makeBody draws an inset rounded panel with a 40dp header row and gives the rest
 * to the content. Title and content come from configuration and are only placed here.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.CupDashItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.CircleColorTrackerStyle

class CupDashPaperStyle : PaperStyle {
    override val titleSize = 18.sp

    override val appearance = Appearance(contentColor = "#FF143648", fontName = "小濑体")
    override val itemStyle = CupDashItemStyle()
    override val trackerStyle = CircleColorTrackerStyle()
    /**
     * The week-day color has the same value as appearance's contentColor, so grid labels match the
     * body text.
     */
    override val trackGridStyle = TrackGridStyle(Color.White, false, weekDaysColor = Color(0xFF143648))

    @Composable
    override fun makeBody(configuration: Configuration) {
        // Padding comes before background, so the 10dp margin stays outside the rounded panel.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp)
                .background(Color(0xFFB0D5D1), RoundedCornerShape(10.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            configuration.memo
            Row(
                Modifier.height(40.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // With weight(1f, false), Row measures this box after the spacer and flower image,
                // so the banner gets only the leftover width. fillMaxWidth stretches it across
                // that space, and the end padding leaves a 20dp gap.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f, false)
                        .height(30.dp)
                        .padding(end = 20.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // FillBounds stretches the banner to the box without keeping its aspect ratio.
                    Image(
                        painterResource(R.drawable.cup_title),
                        null,
                        Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    // Box draws its children in order, so the title sits on top of the banner, 6dp
                    // from its left edge.
                    Box(modifier = Modifier.padding(start = 6.dp), contentAlignment = Alignment.TopStart) { configuration.title() }
                }
                Spacer(Modifier.width(6.dp))

                Image(
                    painterResource(R.drawable.cup_flower),
                    null,
                    Modifier.height(30.dp)
                )
            }
            // In the Column, fillMaxSize takes only the height left below the 40dp header row.
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(bottom = 5.dp)
                    .padding(horizontal = 5.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                configuration.content()
            }
        }
    }
}
