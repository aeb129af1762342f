/*
 * A memo callback that sets the nested editor state to the captured memo, given the incoming
 * memo's style ID and appearance.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo

internal class MemoEditorViewMemoEditorScreenClosure2x1x3x1x1(
    private val localMemo: Memo,
    private val memoState: MutableState<MutableState<Memo?>>
) : Function1<Memo, Unit> {
    override fun invoke(it: Memo) {
        memoState.value.value = localMemo
            .memoWithStyleID(it.styleID).memoWithAppearance(it.appearance)
    }
}
