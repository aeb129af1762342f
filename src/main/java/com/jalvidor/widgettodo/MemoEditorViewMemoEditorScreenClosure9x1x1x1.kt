/*
 * Applies a picked hex color to the memo in nested state, changing the content or background color
 * according to the current picker type.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.appearance.ColorPickerType
import com.jalvidor.widgettodo.model.Memo

class MemoEditorViewMemoEditorScreenClosure9x1x1x1(
    private val colorState: MutableState<ColorPickerType>,
    private val memoState: MutableState<MutableState<Memo?>>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        val appearance = when (colorState.value) {
            // A '#' is prefixed, so "FF0000" is stored as "#FF0000".
            ColorPickerType.Context -> memoState.value.value?.appearance?.copy(contentColor = "#${it}")
            ColorPickerType.Background -> memoState.value.value?.appearance?.copy(backgroundColor = "#${it}")
        }
        // If the memo or its appearance is null, nothing is written.
        if (appearance != null) {
            memoState.value.value = memoState.value.value?.copy(appearance = appearance)
        }

    }

}
