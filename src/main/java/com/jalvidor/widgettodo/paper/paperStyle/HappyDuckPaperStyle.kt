/*
 * Draws a white rounded card with duck images in its four corners, then lays the caller's title,
 * content and a clickable date on top of it. The four style properties supply colors and drawables
 * for list items, the tracking grid and the tracker. makeBody only reads from configuration: its
 * title and content slots, the memo's date and the memo's font. The outer Box stacks two layers,
 * and the content layer is drawn after the decoration layer, so it paints over it.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.jalvidor.widgettodo.HexToJetpackColor
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ColorImageDateTrackerStyle

import java.text.SimpleDateFormat

class HappyDuckPaperStyle : PaperStyle {
    /**
     * The date text at the bottom of makeBody takes its color from appearance.contentColor through
     * HexToJetpackColor.
     */
    override val appearance: Appearance = Appearance("#FF497B73", "#FFFFCCCE")
    /**
     * The normal and checked duck drawables are passed by resource id. lineColor and deleteLine
     * are raw ARGB Long values, while the grid and tracker styles below take Color objects.
     */
    override val itemStyle: ImageCheckItemStyle = ImageCheckItemStyle(
        R.drawable.happy_duck_normal,
        R.drawable.happy_duck_check,
        lineColor = 0xFFFFA9A9,
        deleteLine = 0xFF9CCDA5,
        leftCheck = false
    )
    /**
     * The grid reuses the same 0xFF497B73 teal that the tracker and the first appearance hex use,
     * and it is drawn without a border.
     */
    override val trackGridStyle: TrackGridStyle = TrackGridStyle(Color(0xFF497B73), border = false)
    override val trackerStyle: ColorImageDateTrackerStyle = ColorImageDateTrackerStyle(
        successColor = Color(0xFF497B73),
        textColor = Color(0xFF497B73)
    )

    @Composable
    override fun makeBody(configuration: Configuration) {
        // This size is used for each corner image and also as the title's horizontal padding, so
        // changing it keeps the title clear of the ducks.
        val imageSize = 60.dp
        Box(modifier = Modifier) {
            // Duck decorations in the four corners
            Column(
                modifier = Modifier.fillMaxSize()
                    .padding(10.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White)
            ) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(id = R.drawable.happy_duck_left_top),
                        contentDescription = null,
                        modifier = Modifier.size(imageSize)
                    )
                    // The weighted spacer takes all the leftover width, which pushes the second
                    // image flush to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.happy_duck_right_top),
                        contentDescription = null,
                        modifier = Modifier.size(imageSize)
                    )
                }
                // Inside the Column, this spacer takes all the leftover height, which pins the
                // bottom row of ducks to the card's bottom edge.
                Spacer(modifier = Modifier.weight(1f))
                Row(modifier = Modifier.fillMaxWidth()) {
                    Image(
                        painter = painterResource(id = R.drawable.happy_duck_left_bottom),
                        contentDescription = null,
                        modifier = Modifier.size(imageSize)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.happy_duck_right_bottom),
                        contentDescription = null,
                        modifier = Modifier.size(imageSize)
                    )
                }
            }

            // The 15dp padding here plus the Column's 5dp puts the content 20dp from the outer
            // edge. That is 10dp inside the card, which is itself inset by 10dp.
            Box(
                modifier = Modifier.fillMaxSize().padding(15.dp)
            ) {
                Column(
                    modifier = Modifier
                        .padding(5.dp)
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Keep the title clear of the corner images
                    Row(
                        modifier = Modifier.padding(horizontal = imageSize),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // BottomCenter alignment places the title slot at the bottom of the space
                        // the padded Row gives it.
                        Box(contentAlignment = Alignment.BottomCenter) {
                            configuration.title()
                        }
                    }
                    // Giving the content weight 1f lets it fill all the remaining height, so the
                    // date stays at the bottom however short the list is.
                    Box(modifier = Modifier.weight(1f)) {
                        configuration.content()
                    }
                    Box(contentAlignment = Alignment.Center) {
                        // The pattern gives the short day name, two spaces, month.day and a
                        // four-digit year in the default locale. A new formatter is created on
                        // each recomposition, and the click handler is a closure built from
                        // configuration.
                        Text(
                            text = SimpleDateFormat("E  MM.dd yyyy").format(configuration.memo.listNote.date),
                            modifier = Modifier
                                .clickable(onClick = HappyDuckPaperStyleMakeBodyClosure1x2x1x3x1(configuration)),
                            color = HexToJetpackColor.getColor(appearance.contentColor),
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontFamily(configuration.memo),
                        )
                    }
                }
            }
        }
    }
}
