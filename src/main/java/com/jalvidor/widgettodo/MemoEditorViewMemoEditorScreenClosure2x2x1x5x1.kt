/*
 * Applies a picked text alignment to the memo in the nested state holder with two writes to the
 * inner state. The first sets the text memo's own alignment, and the second sets the align of
 * every rich text element's style. Both steps build copies rather than changing the old memo
 * objects.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoTextAlign
import com.jalvidor.widgettodo.model.TextMemo

internal class MemoEditorViewMemoEditorScreenClosure2x2x1x5x1(
    private val memoState: MutableState<MutableState<Memo?>>
) : (MemoTextAlign) -> Unit {
    override fun invoke(textAlign: MemoTextAlign) {
        val updatedMemo = memoState.value.value?.let { currentMemo ->
            val updatedTextMemo: TextMemo? = memoState.value.value?.textMemo?.let { textMemo ->
                textMemo.copy(textAlign = textAlign)
            }
            // When the memo has no text memo, updatedTextMemo is null, so textMemo stays null as
            // it already was.
            currentMemo.copy(textMemo = updatedTextMemo)
        }
        memoState.value.value = updatedMemo

        // Apply the alignment to every rich text element as well
        memoState.value.value?.textMemo?.richElement?.let { richElement ->
            val elements = richElement.elements.map { element ->
                element.copy(
                    textStyle = element.textStyle.copy(
                        align = textAlign
                    )
                )
            }
            // This reads the memo written above, so the new text memo alignment is kept.
            memoState.value.value = memoState.value.value
                ?.copy(
                    textMemo = memoState.value.value?.textMemo?.copy(
                        richElement = richElement.copy(
                            elements = elements
                        )
                    )
                )
        }
    }
}
