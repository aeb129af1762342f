/*
 * Replaces the current memo with one that has the chosen appearance.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.Memo

internal class MemoEditorViewMemoEditorScreenClosure8x1x1x1(
    private val safeMemo: Memo,
    private val memoState: MutableState<MutableState<Memo?>>
) : (Appearance) -> Unit {
    override fun invoke(it: Appearance) {
        // Builds the copy from safeMemo, captured at construction, not from the state, so the
        // state gets a memo even when it holds null.
        memoState.value.value = safeMemo.copy(appearance = it)
    }
}
