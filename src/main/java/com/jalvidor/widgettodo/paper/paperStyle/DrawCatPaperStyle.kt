/*
 * Builds a cat-themed paper style that pairs fixed colours, a font, an item style, image-based
 * tracker icons and a semi-transparent track grid with a layered Compose body. makeBody stacks
 * three layers in one top-centred Box, each drawn over the one before it. The first is an offset
 * shadow image. The second is a padded card holding the background image, the title and the
 * content slot. The third is a column that puts a row of circles at the top and a small image at
 * the bottom. Configuration is the receiver, so title() and content() come from it, and this class
 * only positions them.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.ListItemStyle
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.DrawCatItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ImageDateTrackerStyle

class DrawCatPaperStyle : PaperStyle {
    /**
     * Colours are ARGB hex strings, and contentColor matches the 0xFF3D8AB0 used for the grid's
     * weekDaysColor.
     */
    override val appearance = Appearance(
        contentColor = "#FF3D8AB0",
        backgroundColor = "#FFBDD4ED",
        fontName = "悠哉体"
    )
    override val itemStyle: ListItemStyle = DrawCatItemStyle()
    /**
     * Each tracked date shows one of two drawables, depending on whether it succeeded or failed.
     */
    override val trackerStyle = ImageDateTrackerStyle(
        successImage = R.drawable.drawcat_check,
        failedImage = R.drawable.drawcat_uncheck,
        padding = 8.0,
    )
    /**
     * White at 65% alpha lets the paper background show through the grid cells.
     */
    override val trackGridStyle = TrackGridStyle(
        color = Color.White.copy(alpha = 0.65f),
        weekDaysColor = Color(0xFF3D8AB0)
    )

    @Composable
    override fun makeBody(configuration: Configuration) = with(configuration) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Compared with the card's padding (10dp on each side, 15dp top), this image sits 5dp
            // further right and 5dp lower. It also reaches 5dp past the card's right edge, which
            // reads as a drop shadow.
            Image(
                painter = painterResource(R.drawable.drawcat_shadow),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 15.dp)
                    .padding(end = 5.dp)
                    .padding(bottom = 5.dp)
                    .padding(top = 20.dp),
                contentScale = ContentScale.FillBounds
            )

            Box(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(bottom = 5.dp)
                    .padding(top = 15.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(R.drawable.drawcat_background),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    memo
                    Spacer(modifier = Modifier.height(3.dp))
                    title()
                    // The 24dp bottom padding sits on top of the card's own 5dp. Content therefore
                    // ends 29dp above the bottom, clearing the 24dp image and the 3dp spacer below
                    // it.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 24.dp)
                            .padding(horizontal = 10.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        content()
                    }
                }
            }
            // This column is declared last, so it draws above the card. Its width wraps its widest
            // child, and the outer Box centres it.
            Column(
                modifier = Modifier.fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(3.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each pass adds a 12dp circle and a 6dp gap, so the row is 6 × 18 = 108dp
                    // wide, including the trailing gap.
                    repeat(6) {
                        Image(
                            painter = painterResource(R.drawable.drawcat_circle),
                            contentDescription = null,
                            modifier = Modifier.width(12.dp),
                            contentScale = ContentScale.FillWidth
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                }
                // With fill set to true, this spacer takes all the height the other children
                // leave, which pins the image to the bottom.
                Spacer(modifier = Modifier.weight(1f, true))
                // FillHeight scales the drawable to exactly 24dp tall and keeps its aspect ratio.
                Image(
                    painter = painterResource(R.drawable.drawcat),
                    contentDescription = null,
                    modifier = Modifier
                        .height(24.dp),
                    contentScale = ContentScale.FillHeight
                )
                Spacer(modifier = Modifier.height(3.dp))
            }
        }
    }
}
