/*
 * Renders one template entry of a lazy list as the composable LazyItemScope.(Int) -> Unit item
 * type: each call takes the memo at the index, draws it shrunk in a fixed slot, overlays a click
 * target that hands the memo to action, and shows a lock icon below.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.paper.MemoView
import com.jalvidor.widgettodo.paper.proStyleIDs

/**
 * Content of one template entry: a scaled-down memo preview that picks the template on click.
 */
class MemoTempletePickerMemoTemplatePickerInvokeInlinedItemsDefaultClosure1x2x4(
    val items: List<Memo>,
    val action: (Memo) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must fall within items, because the list lookup throws for any other value.
        val memo = items[index]
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(modifier = Modifier.size(140.dp, 128.dp).scale(0.4f)) {
                MemoView(memo)
                // Filling the box and scaling by 2.5 cancels the parent's 0.4 (0.4 × 2.5 = 1), so
                // taps land across the whole 140×128 dp slot, not just the shrunk preview.
                Box(Modifier.fillMaxSize().scale(2.5f).clickable { action(memo) })
            }
            Spacer(Modifier.height(10.dp))
            // The lock icon is only visible for pro styles.
            val contains = proStyleIDs.contains(memo.styleID)
            Icon(
                painterResource(
                    if (WidgetMemoViewModel.isProAccount.value) R.drawable.lock_open_fill
                    else R.drawable.lock_circle
                ),
                null,
                tint = if (contains) Color.Black else Color.Transparent,
            )
        }
        // Outside the Column, this spacer follows the whole column rather than the icon.
        Spacer(Modifier.width(10.dp))
    }
}
