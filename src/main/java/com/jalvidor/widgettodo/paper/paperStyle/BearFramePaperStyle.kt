/*
 * Draws a bear-themed paper: a background image with a column on top holding a title strip, a
 * white rounded content panel and a bottom row with a head image at the right. The caller's
 * title() and content() slots are placed inside this layout, while the class itself supplies only
 * fixed values: background color, title size and color, item images and grid settings. The content
 * panel is weighted, so its height is whatever the title strip and bottom row leave over.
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
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckItemStyle

class BearFramePaperStyle : PaperStyle {
    /**
     * Passed as a hex string, unlike titleColor below, which is a Compose Color.
     */
    override val appearance: Appearance = Appearance(
        backgroundColor = "#FFF9F7EC"
    )

    @Composable
    override fun makeBody(configuration: Configuration) {
        // Box draws children in the order given, so the background image is painted first and the
        // column lies over it.
        Box(modifier = Modifier.fillMaxSize()) {
            // FillBounds stretches the drawable to the bounds this Image receives and ignores its
            // aspect ratio.
            Image(
                painter = painterResource(R.drawable.bear_background),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                configuration.memo
                // Fixed 40 dp strip; the 30 dp side padding insets both the frame and the title,
                // and CenterStart puts them at the left, centered vertically.
                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The frame is emitted before title(), so the title is drawn over it; a title
                    // wider than 200 dp extends past the frame.
                    Box(
                        modifier = Modifier
                            .width(200.dp)
                            .height(28.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource(R.drawable.bear_title_frame),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    configuration.title()
                }

                // Because the padding comes before background, the white fill is inset 10 dp at
                // the sides and 12 dp at the bottom. weight(1f) gives this panel the column height
                // left after the unweighted strip and bottom row are measured.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .padding(bottom = 12.dp)
                        .weight(1f)
                        .fillMaxWidth()
                        .background(Color.White, shape = RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    configuration.content()
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp)
                        .padding(top = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The weighted Spacer takes all free width, which pushes the 40 dp head image
                    // to the right edge, 5 dp in.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(R.drawable.bear_head),
                        contentDescription = null,
                        modifier = Modifier.width(40.dp)
                    )
                }
            }
        }
    }

    override val titleSize: TextUnit = 18.sp

    override val titleColor: Color = Color.White

    /**
     * Created once per style instance, so every item that uses this style shares the same object.
     */
    override val itemStyle: ImageCheckItemStyle = ImageCheckItemStyle(
        normalImage = R.drawable.bear_uncheck,
        checkImage = R.drawable.bear_check,
        lineColor = 68465836457L,
        deleteLine = 0L,
    )

    override val trackGridStyle: TrackGridStyle = TrackGridStyle(
        border = false
    )
}
