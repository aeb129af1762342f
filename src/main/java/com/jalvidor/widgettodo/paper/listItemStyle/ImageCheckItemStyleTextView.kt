/*
 * Draws the text part of a checklist row inside the caller's RowScope, which is needed to apply
 * the row weight. The item text is dimmed to half opacity when the item is finished, a
 * strike-through is laid over it, and a 1dp line in the style's line color runs along the bottom.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.ListItemConfiguration

internal class ImageCheckItemStyleTextView(
    private val scope: RowScope,
    private val configuration: ListItemConfiguration,
    private val style: ImageCheckItemStyle
) {
    @Composable
    fun Content() {
        Box(
            modifier = with(scope) {
                // With fill = false the box may take at most the row's leftover space but is not
                // stretched to fill it.
                Modifier.weight(1f, fill = false)
            }, contentAlignment = Alignment.BottomStart
        ) {
            Box(
                modifier = Modifier.alpha(alpha = if (configuration.finished) 0.5f else 1f),
                contentAlignment = Alignment.CenterStart
            ) {
                configuration.itemText()
                if (configuration.finished) {
                    // Invisible copy of the text whose 1dp background draws the strike-through line
                    Box(contentAlignment = Alignment.CenterStart) {
                        // Indexing assumes configuration.index is within items; an index out of
                        // range throws here.
                        val things = configuration.memo.listNote.items[configuration.index].things
                        // Forced to 1dp height and centred, the text shows only its background
                        // strip, as wide as the string at 18sp.
                        Text(
                            text = things,
                            modifier = Modifier
                                .background(Color(style.deleteLine))
                                .height(1.dp),
                            color = Color.Transparent,
                            fontSize = 18.sp,
                            fontFamily = configuration.memo.fontFamily()
                        )
                    }
                }
            }
            // BottomStart alignment of the outer box puts this line along the bottom edge.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(Color(style.lineColor))
            )
        }
    }
}
