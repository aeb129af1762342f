/*
 * Supplies a memo callback that ignores its argument and returns Unit.
 */
package com.jalvidor.widgettodo.paper

import com.jalvidor.widgettodo.model.Memo

internal object MemoWidgetViewMemoWidgetViewClosure : (Memo) -> Unit {
    override fun invoke(memo: Memo) = Unit
}
