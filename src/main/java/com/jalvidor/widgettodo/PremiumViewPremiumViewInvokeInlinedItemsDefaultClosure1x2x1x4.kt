/*
 * Draws the Memo at a given index as a shrunken preview tile followed by a fixed gap, for use as
 * one lazy list item. The Memo is drawn at 35 percent scale inside a 119 by 112 dp slot, and a
 * rounded border in the theme colour sits over it in the same Box.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.paper.StableMemoView

class PremiumViewPremiumViewInvokeInlinedItemsDefaultClosure1x2x1x4(
    private val items: List<Memo>
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // The scale changes only how the content is drawn, around its centre, and not the 119 by
        // 112 dp layout size, so neighbouring items keep their full spacing.
        Box(
            Modifier
                .size(width = 119.dp, height = 112.dp)
                .scale(0.35f)
        ) {
            StableMemoView(item)
            // Undo the preview scaling so the frame covers the full item
            Box(
                Modifier
                    .fillMaxSize()
                    .scale(1f / 0.35f)
                    .border(1.dp, AppStyle.themeColor, RoundedCornerShape(5.dp))
                    .clickable { }
            )
        }
        // The Spacer sits outside the scaled Box, so its 12 dp gap is not shrunk.
        Spacer(Modifier.width(12.dp))
    }
}
