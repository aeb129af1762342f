/*
 * An appearance callback that sets the editor's memo to the captured memo with the new appearance,
 * logging the incoming values and then the stored image.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.appearance.logBg
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.Memo

internal class MemoEditorViewMemoEditorScreenClosure2x1x3x1x5(
    private val localMemo: Memo,
    private val memoState: MutableState<MutableState<Memo?>>
) : Function1<Appearance, Unit> {
    override fun invoke(it: Appearance) {
        logBg("MemoEditor onChange image=${it.image} bg=${it.backgroundColor} alpha=${it.alpha}")
        // Depends only on the captured memo and the argument, so whatever the inner state held
        // before is replaced.
        memoState.value.value = localMemo.memoWithAppearance(it)
        logBg("MemoEditor memo.image=${memoState.value.value?.appearance?.image}")
    }
}
