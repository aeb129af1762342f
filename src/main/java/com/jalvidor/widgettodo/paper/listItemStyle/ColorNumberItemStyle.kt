/*
 * Draws one to-do row as a Compose Row holding a 1-based number, the item's text over a colored
 * highlighter stripe, and a tappable checkbox icon. The item is looked up in memo.listNote.items
 * by configuration.index, which must be a valid position in that list. The stripe color cycles
 * through a fixed seven-entry palette by index. Tapping the checkbox only forwards to
 * configuration.clickAction.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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

class ColorNumberItemStyle : ListItemStyle {
    @Composable
    override fun makeBody(configuration: ListItemConfiguration) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp, vertical = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val index = configuration.index
            val memo = configuration.memo
            // Entries are ARGB Longs; colors[index % colors.size] wraps around, so index 9 gets
            // the third entry.
            val colors = listOf(
                0x80FE9500, 0x8028CD41, 0x80007AFE,
                0x80FE9500, 0x80FE2C54, 0x80AF52DE, 0x80FECC00
            ).map { Color(it) }

            // index is zero-based, so item 0 is labeled "1 .".
            Text(text = "${index + 1} .")
            Spacer(modifier = Modifier.width(6.dp))
            // fill = false lets the box shrink to its content, up to the remaining width, so the
            // stripe spans only the width of the text rather than the whole row.
            Box(
                modifier = Modifier.weight(1f, false),
                contentAlignment = Alignment.BottomStart
            ) {
                // Transparent text over a thin colored bar acts as a highlighter stripe
                Text(
                    text = memo.listNote.items[index].things,
                    modifier = Modifier
                        .background(
                            colors[index % colors.size],
                            shape = RoundedCornerShape(3.dp)
                        )
                        .height(8.dp),
                    color = Color.Transparent,
                    fontSize = 18.sp,
                    fontFamily = memo.fontFamily()
                )
                // Declared after the stripe, so it is drawn on top of it; with BottomStart
                // alignment the 8dp bar sits under the lower part of the text.
                configuration.itemText()
            }
            Spacer(modifier = Modifier.width(6.dp))
            // This 16dp box is the tap target.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically)
                    .clickable {
                        configuration.clickAction()
                    }
            ) {
                // The icon follows the item's finished flag.
                Image(
                    painter = painterResource(id = if (memo.listNote.items[index].finished) R.drawable.square_check else R.drawable.square),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
