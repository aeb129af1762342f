/*
 * A shared callback object that takes a memo and does nothing.
 */
package com.jalvidor.widgettodo.appearance

import com.jalvidor.widgettodo.model.Memo

internal object MemoTempletePickerTempletePreviewClosure : (Memo) -> Unit {
    override fun invoke(p1: Memo) = Unit
}
