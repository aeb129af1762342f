/*
 * Callback that replaces the current memo with a copy whose text content holds the captured
 * RichElement with the row at the captured index deleted.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.RichElement

internal class MemoEditorViewMemoEditorScreenClosure2x2x1x4(
    private val richElement: RichElement,
    private val row: Int,
    private val memoState: MutableState<MutableState<Memo?>>,
) : () -> Unit {
    override fun invoke() {
        // Builds on the captured richElement, not the memo's current one, and a null memo stays
        // null.
        memoState.value.value = memoState.value.value?.copy(
            textMemo = memoState.value.value?.textMemo?.copy(
                richElement = richElement.deleteRow(row)
            )
        )
    }
}
