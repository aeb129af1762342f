/*
 * Draws the cherry-themed paper behind a memo by stacking layers in one Box, where later children
 * paint on top. The layers are a stretched frame, a background inset by 10dp, cherry decorations
 * in the top-left and bottom-right corners, and last the content supplied by Configuration.
 * itemStyle and trackGridStyle tell callers how list rows and tracker grids inside this paper are
 * drawn.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.ListItemStyle
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.CherryDrawItemStyle

// 樱桃手绘风格（CherryDrawWidgetStyle 的 App 版本）
class CherryDrawPaperStyle : PaperStyle {
    override val itemStyle: ListItemStyle = CherryDrawItemStyle()

    /**
     * Passes border = false to the tracker grid style used on this paper.
     */
    override val trackGridStyle: TrackGridStyle = TrackGridStyle(border = false)

    @Composable
    override fun makeBody(configuration: Configuration) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // FillBounds stretches the frame to the full box whatever its aspect ratio, so it
            // always meets every edge.
            Image(
                painter = painterResource(R.drawable.cherry_frame),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // The 10dp padding leaves a band of the frame visible around the background on every
            // side.
            Image(
                painter = painterResource(R.drawable.cherry_background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp),
                contentScale = ContentScale.FillBounds
            )

            // 装饰：左上角和右下角的樱桃
            Column(modifier = Modifier.fillMaxSize()) {
                // In this 60dp strip, the trailing weighted Spacer pushes the 30 by 60dp cherry to
                // the left edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                ) {
                    Image(
                        painter = painterResource(R.drawable.cherry_decorator_2),
                        contentDescription = null,
                        modifier = Modifier
                            .width(30.dp)
                            .height(60.dp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                // This weighted Spacer takes all the height left between the two strips, pinning
                // the second strip to the bottom.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp)
                ) {
                    // The leading weighted Spacer pushes the 60 by 80dp cherry to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(R.drawable.cherry_decorator),
                        contentDescription = null,
                        modifier = Modifier
                            .height(80.dp)
                            .width(60.dp)
                    )
                }
            }

            // Drawn last so content sits above the cherries; the chained paddings give 12dp top,
            // 27dp bottom and 25dp per side, keeping it clear of the frame.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 12.dp, bottom = 27.dp)
                    .padding(horizontal = 25.dp),
                contentAlignment = Alignment.TopStart
            ) {
                configuration.content()
            }
        }
    }
}
