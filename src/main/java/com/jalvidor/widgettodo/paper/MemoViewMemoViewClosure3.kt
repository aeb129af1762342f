/*
 * A single shared callback that takes a Memo and does nothing with it.
 */
package com.jalvidor.widgettodo.paper

import com.jalvidor.widgettodo.model.Memo

internal object MemoViewMemoViewClosure3 : Function1<Memo, Unit> {
    override fun invoke(it: Memo) {}
}
