/*
 * A paper style that draws a pink grid page with a crow-themed header and a framed content area.
 * It also supplies its text size, color, font, item style and tracker styles through fixed
 * PaperStyle properties. makeBody stacks a grid image behind a centered column holding, top to
 * bottom: a row of corner ornaments, a title image, a flower row, the configuration's title slot,
 * and a framed box holding its content slot. Tracker memos get a cropped frame and no side inset,
 * while other memo types get a stretched frame with 5 dp side insets.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.ListItemStyle
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.CrownTitleItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ColorImageDateTrackerStyle

class CrowTitlePaperStyle : PaperStyle {
    override val titleSize: TextUnit = 18.sp
    override val itemStyle: ListItemStyle = CrownTitleItemStyle()
    override val appearance: Appearance = Appearance(
        contentColor = "#707D8E",
        fontName = "小可奶酪体",
    )
    override val trackerStyle: ColorImageDateTrackerStyle = ColorImageDateTrackerStyle(
        textColor = Color(0xFF888888)
    )
    override val trackGridStyle: TrackGridStyle= TrackGridStyle(color = Color(0xFFFFE3E3), false, weekDaysColor = Color(0xFF888888))

    @Composable
    override fun makeBody(configuration: Configuration) {
        // Box children are drawn in order, so the grid image sits behind the whole column.
        Box(
            Modifier
                .fillMaxSize()
                .background(Color(0xFFFAE3E3)), contentAlignment = Alignment.TopStart
        ) {
            // Crop scales the grid to cover the box without distortion and clips what overflows.
            Image(
                painterResource(R.drawable.grid_background),
                null,
                contentScale = ContentScale.Crop
            )
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // run makes the configuration the receiver, so memo, title() and content() below
                // resolve against it.
                configuration.run {
                    // 标题栏
                    Box(
                        Modifier.height(50.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The 15 dp top padding plus the 35 dp ornament height equals the 50 dp
                        // box height, so the ornaments end at its bottom edge.
                        Row(
                            Modifier.padding(top = 15.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Image(
                                painterResource(id = R.drawable.crow_title_left),
                                contentDescription = null,
                                modifier = Modifier.height( 35.dp)
                            )
                            // The gap is a fraction of the width the Row still offers, so the two
                            // ornaments spread apart as the widget gets wider.
                            Spacer(Modifier.fillMaxWidth(0.54f))
                            Image(
                                painterResource(id = R.drawable.crow_title_right),
                                contentDescription = null,
                                modifier = Modifier.height( 35.dp)
                            )
                        }
                    }

                    // FillBounds forces the image to 60% of the width and 30 dp of height,
                    // ignoring its own aspect ratio.
                    Image(
                        painterResource(id = R.drawable.crow_title),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth(0.6f)
                            .height(30.dp), contentScale = ContentScale.FillBounds
                    )


                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painterResource(id = R.drawable.crow_flower),
                            contentDescription = null,
                            modifier = Modifier.height(15.dp)
                        )
                        // This gap uses 0.53 rather than the 0.54 of the ornament row, so the
                        // flowers sit slightly closer together than the corner pieces.
                        Spacer(Modifier.fillMaxWidth(0.53f))
                        Image(
                            painterResource(id = R.drawable.crow_flower),
                            contentDescription = null,
                            modifier = Modifier.height(15.dp)
                        )
                    }

                    // The title slot goes between the decorations and the frame, so its height
                    // pushes the frame downward.
                    title()

                    // fillMaxSize takes whatever column height remains, minus a 12 dp bottom
                    // margin and 10 dp on each side.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .padding(bottom = 12.dp)
                            .padding(horizontal = 10.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Tracker memos crop the frame image to keep its proportions, while every
                        // other memo type stretches it to the box.
                        Image(
                            painterResource(id = R.drawable.crow_background),
                            null,
                            contentScale = if (memo.type != MemoType.Tracker) ContentScale.FillBounds else ContentScale.Crop
                        )
                        Box(
                            Modifier
                                .fillMaxSize()
                                .padding(horizontal = if (memo.type != MemoType.Tracker) 5.dp else 0.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            content()
                        }
                    }
                }
            }
        }
    }
}
