/*
 * Builds composable content that renders one of three supplied slots, chosen by the memo's type
 * each time it is composed; any other type renders nothing.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable

import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType

internal fun MemoWidgetViewMemoWidgetViewClosure2x2(
    memo: Memo,
    listContent: @Composable () -> Unit,
    textContent: @Composable () -> Unit,
    trackerContent: @Composable () -> Unit,
): @Composable () -> Unit = {
    when (memo.type) {
        MemoType.List -> listContent()
        MemoType.Text -> textContent()
        MemoType.Tracker -> trackerContent()
        else -> Unit
    }
}
