/*
 * Draws one to-do row: the item's text on the left and a 16dp tappable icon after it. When the
 * item is finished, the text fades to 30% opacity, a gray strike line is laid over it, and the
 * icon switches to the finished drawable. Every value comes from the ListItemConfiguration passed
 * in, and the class holds no state of its own.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.ListItemConfiguration
import com.jalvidor.widgettodo.paper.ListItemStyle

class WaveGridItemStyle: ListItemStyle {
    @Composable
    override fun makeBody(configuration: ListItemConfiguration) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With fill set to false, the text box takes only the width it needs, up to what
            // remains, so the spacer and icon sit right after short text instead of at the row's
            // far edge.
            Box(modifier = Modifier.weight(1f, false), contentAlignment = Alignment.CenterStart) {
                Box(
                    modifier = Modifier.alpha(if (configuration.finished) 0.3f else 1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Both the fade and the strike line overlay the text from this call.
                    configuration.itemText()
                }

                if (configuration.finished) {
                    // Invisible text sized like the item, drawn as a 1dp gray strike line
                    Box(contentAlignment = Alignment.CenterStart) {
                        // The transparent text gives the line the width of this item's text at
                        // 18sp in the memo's font, and the 1dp height cuts it to a thin gray bar
                        // centered by the enclosing box.
                        Text(
                            text = configuration.memo.listNote.items[configuration.index].things,
                            modifier = Modifier
                                .background(Color.Gray)
                                .height(1.dp),
                            color = Color.Transparent,
                            fontSize = 18.sp,
                            fontFamily = configuration.memo.fontFamily(),
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.width(6.dp))

            // The row aligns its children to the top, but this icon overrides that and centers
            // itself vertically against the text.
            Box(modifier = Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically)
                .clickable(
                    onClick = WaveGridItemStyleMakeBodyClosure1x2(configuration),
                ), contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(
                        id = if (configuration.finished) R.drawable.wave_grid_flower_1 else R.drawable.wave_grid_uncheck
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
