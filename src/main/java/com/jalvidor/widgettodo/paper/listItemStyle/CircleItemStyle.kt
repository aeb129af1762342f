/*
 * Draws one to-do row: a tappable circle icon, a 6dp gap, then the item text from the
 * configuration. configuration.finished picks the checked or empty icon and, when true, lays a
 * transparent copy of the item text over the real text so its gray background reads as a strike
 * line.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.ListItemConfiguration
import com.jalvidor.widgettodo.paper.ListItemStyle

class CircleItemStyle : ListItemStyle {
    @Composable
    override fun makeBody(configuration: ListItemConfiguration) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Only this 16dp icon box handles taps in the row, and a tap runs
            // configuration.clickAction.
            Box(modifier = Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically)
                .clickable { configuration.clickAction() }
            ) {
                Image(
                    painter = painterResource(if (configuration.finished) R.drawable.circle_checked else R.drawable.circle),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }

            Spacer(modifier = Modifier.width(6.dp))

            val memo = configuration.memo

            // Both layers align CenterStart, so the strike line starts at the text's left edge and
            // sits at its vertical middle.
            Box(contentAlignment = Alignment.CenterStart) {
                configuration.itemText()

                if (configuration.finished) {
                    // Transparent copy of the text whose 1dp gray background draws a strike-through line
                    Box(contentAlignment = Alignment.CenterStart) {
                        // configuration.index must be a valid position in memo.listNote.items, or
                        // this lookup throws.
                        val things = memo.listNote.items[configuration.index].things
                        // The 1dp height squeezes this Text into a gray line as wide as the
                        // measured text, which matches the visible text only if itemText uses the
                        // same string, size and font.
                        Text(
                            things, modifier = Modifier
                                .background(Color.Gray)
                                .height(1.dp),
                            color = Color.Transparent,
                            fontSize = 18.sp,
                            fontFamily = memo.fontFamily()
                        )
                    }
                }
            }
        }
    }
}
