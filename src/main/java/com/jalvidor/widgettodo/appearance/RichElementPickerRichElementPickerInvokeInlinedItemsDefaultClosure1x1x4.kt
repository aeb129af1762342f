/*
 * Renders the element at a given index of a fixed list as a 120 dp tappable box holding a gray
 * grid preview, then a 10 dp gap. The caller supplies the index on each call, and a tap hands
 * onChange together with that element to a click closure.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.components.GridView
import com.jalvidor.widgettodo.model.RichElement

// Renders one selectable element preview followed by a spacer
class RichElementPickerRichElementPickerInvokeInlinedItemsDefaultClosure1x1x4(
    private val items: List<RichElement>,
    private val onChange: (RichElement?) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within 0 until items.size, otherwise this lookup throws
        // IndexOutOfBoundsException.
        val item = items[index]
        // The click closure is built with this specific item, so a tap reports the element shown
        // here.
        Box(
            modifier = Modifier
                .size(120.dp)
                .NoEffectClick(RichElementPickerRichElementPickerClosure1x1x2x1(onChange, item)),
            contentAlignment = Alignment.TopStart
        ) {
            // The grid shape comes only from the element's own column, row and columnSpace.
            GridView(
                column = item.column,
                row = item.row,
                columnSpace = item.columnSpace,
                color = Color.Gray
            )
        }
        // The spacer follows every box, including the last one.
        Spacer(modifier = Modifier.width(10.dp))
    }
}
