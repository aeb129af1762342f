/*
 * Replaces the current memo with a copy that carries the new auto-update settings.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.AutoUpdateSettings
import com.jalvidor.widgettodo.model.Memo

internal class MemoEditorViewMemoEditorScreenClosure7x1x1x1x1(
    private val memoState: MutableState<MutableState<Memo?>>
) : (AutoUpdateSettings) -> Unit {
    override fun invoke(it: AutoUpdateSettings) {
        // When the state holds null it stays null, and the settings are dropped.
        memoState.value.value = memoState.value.value?.copy(autoUpdate = it)
    }
}
