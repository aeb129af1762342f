/*
 * Stores a new RichElement on the memo's text memo. Each element first gets a fresh replaceKey and
 * a text colour taken from the memo's appearance, or the fixed fallback string. A null RichElement
 * passes through and clears richElement.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.RichElement
import java.util.UUID

internal class MemoEditorViewMemoEditorScreenClosure12x1x1x1(private val memoState: MutableState<MutableState<Memo?>>) :
    (RichElement?) -> Unit {
    override fun invoke(it: RichElement?) {
        val newIt = it?.run {
            copy(
                elements = elements.map {
                        // A new random key is made on every call, even when the content is
                        // unchanged.
                        it.copy(
                            replaceKey = UUID.randomUUID(),
                            textStyle = it.textStyle.copy(
                                textColor = memoState.value.value?.appearance?.contentColor
                                    ?: "0XFF000000"
                            )
                        )
                    }
            )
        } ?: it
        // If the memo is null it stays null. If textMemo is null, it stays null and newIt is
        // dropped.
        memoState.value.value = memoState.value.value?.copy(
            textMemo = memoState.value.value?.textMemo?.copy(
                richElement = newIt
            )
        )
    }
}
