/*
 * Stores the new memo in whichever inner state the outer state points at, leaving the outer
 * reference unchanged.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo

internal class MemoEditorViewMemoEditorScreenClosure2x1x2x1x6x1(
    private val memoState: MutableState<MutableState<Memo?>>
) : (Memo) -> Unit {
    override fun invoke(newMemo: Memo) {
        memoState.value.value = newMemo
    }
}
