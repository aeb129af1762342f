/*
 * Renders one selectable memo template in a lazy list: invoke fetches the memo at the index, draws
 * it shrunk inside a bordered frame under a click target that passes it to action, then shows a
 * lock-state badge beneath.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.paper.StableMemoView
import com.jalvidor.widgettodo.paper.proStyleIDs

// One template cell: a scaled-down memo preview with a lock/unlock badge below it.
class MemoTempletePickerMemoTemplatePickerInvokeInlinedItemsDefaultClosure1x2x4(
    private val items: List<Memo>,
    private val action: (memo: Memo) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index falls outside items, so the caller's item
        // count must match this list.
        val memo = items[index]
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The border comes before scale in the chain, so the frame draws at full 119 by 112 dp
            // while only the content inside shrinks to 35 percent.
            Box(
                modifier = Modifier
                    .size(119.dp, 112.dp)
                    .border(BorderStroke(1.dp, AppStyle.themeColor.copy(alpha = 0.5f)), RoundedCornerShape(8.dp))
                    .scale(0.35f),
                contentAlignment = Alignment.TopStart
            ) {
                StableMemoView(memo = memo)

                // Scaling by 2.85 inside the 0.35 layer gives about 0.9975 overall, so the click
                // target roughly covers the whole frame.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .scale(2.85f)
                        .clickable {
                            action.invoke(memo)
                        },
                )
            }
            Spacer(Modifier.height(6.dp))

            // The badge is visible only for pro styles; other cells keep a transparent 14 dp icon,
            // so every cell keeps the same height.
            val isPro = memo.styleID in proStyleIDs
            // The image follows the account, not the memo: pro accounts see the unlock image, all
            // others the lock.
            val paperDrawable =
                if (WidgetMemoViewModel.isProAccount.value) R.drawable.new_unlock else R.drawable.new_lock
            Icon(
                painter = painterResource(id = paperDrawable),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = if (isPro) AppStyle.textColor else Color.Transparent
            )
        }
        Spacer(Modifier.width(10.dp))
    }
}
