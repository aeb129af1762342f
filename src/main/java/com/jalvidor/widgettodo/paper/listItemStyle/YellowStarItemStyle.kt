/*
 * Draws one to-do list row with the item text on the left and a small yellow star on the right.
 * makeBody reads the item's state and text from the ListItemConfiguration it is given. When the
 * item is finished, the text fades to 30% opacity, a thin gray line is drawn across it, and the
 * star switches to its filled drawable. Tapping the star runs a click handler built from the same
 * configuration.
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
import androidx.compose.foundation.layout.padding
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

class YellowStarItemStyle : ListItemStyle {

    @Composable
    override fun makeBody(configuration: ListItemConfiguration) {
        // run makes finished, memo, itemText and index resolve against the configuration without a
        // prefix.
        configuration.run {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
            ) {
                Box(
                    contentAlignment = Alignment.CenterStart,
                    modifier = Modifier
                        .weight(1.0f, false)
                ) {
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .alpha(if (finished) 0.3f else 1f)
                    ) {
                        itemText()
                    }
                    if (finished) {
                        // Strike-through line sized by an invisible copy of the item text
                        Box(
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // The transparent text uses the same size and font as the item, so the
                            // line gets the text's width. The 1dp height keeps only a thin gray
                            // strip, which CenterStart places at mid-height over the text.
                            Text(
                                text = memo.listNote.items[configuration.index].things,
                                color = Color.Transparent,
                                fontSize = 18.sp,
                                fontFamily = fontFamily(memo),
                                modifier = Modifier
                                    .background(Color.Gray)
                                    .height(1.dp)
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(6.dp))
                // The star has a fixed 16dp size and is centred vertically, even though the row
                // aligns its children to the top.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = YellowStarItemStyleMakeBodyClosure1x2(configuration))
                ) {
                    // With a null content description, accessibility services do not announce the
                    // star.
                    Image(
                        painter = painterResource(id = if (finished) R.drawable.yellow_star else R.drawable.yellow_star_uncheck),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
    }
}
