/*
 * Draws a to-do paper style with a blue card tilted a few degrees behind a white rounded card.
 * Inside the white card it draws a dashed rounded outline and lays out the configuration's
 * content. The class also supplies a fixed title size, yellow circle check images, a black grid
 * colour and a light background colour as its style values.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckItemStyle

class DashColorPaperStyle : PaperStyle {
    override val titleSize: TextUnit = 18.sp
    override val itemStyle: ImageCheckItemStyle = ImageCheckItemStyle(
        normalImage = R.drawable.circle_yellow_background,
        checkImage = R.drawable.circle_yellow_background_checkmark,
        lineColor = 0L,
        deleteLine = 0xFF000000,
        leftCheck = false,
    )
    override val trackGridStyle: TrackGridStyle = TrackGridStyle(
        color = Color.Black,
        border = false
    )
    override val appearance: Appearance = Appearance(
        backgroundColor = "#FFAAD4FF"
    )

    @Composable
    override fun makeBody(configuration: Configuration) {
        // Box children are drawn in order, so the tilted blue card is painted first and the white
        // card covers it. Both cards use the same 10dp padding, so only the corners rotated by -3
        // degrees show past the white card.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Tilted card behind the paper
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp)
                    .rotate(-3f)
                    .clip(RoundedCornerShape(15.dp))
                    .background(Color(0xFF4D67AE))
                    .border(2.dp, Color.Black, RoundedCornerShape(15.dp))
            ) {

            }
            // The clip comes before the background so the white fill stays inside the 15dp rounded
            // corners.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .background(Color.White)
                    .border(1.dp, Color.Black, RoundedCornerShape(15.dp))
            ) {
                // The canvas is declared before the column, so the content paints over the dashed
                // outline. The extra 10dp inset keeps the dashes clear of the solid border.
                Box(modifier = Modifier.fillMaxSize().padding(10.dp)) {
                    DashedRoundedRectangle()
                    Column(modifier = Modifier.padding(horizontal = 5.dp)) {
                        // As the column's only weighted child, this box takes all of the column's
                        // remaining height for the content.
                        Box(modifier = Modifier.weight(1f)) {
                            configuration.content()
                        }
                    }
                }
            }
        }
    }
}

// 虚线圆角矩形边框
@Composable
fun DashedRoundedRectangle() {
    // The canvas fills its parent, so the outline follows whatever size the enclosing box gets.
    // The dash intervals of 10 and 5 are in pixels, not dp, so dash length varies with screen
    // density.
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawRoundRect(
            color = Color.Black,
            cornerRadius = CornerRadius(10.dp.toPx()),
            style = Stroke(
                width = 1.dp.toPx(),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 5f), 0f)
            )
        )
    }
}
