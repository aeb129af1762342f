/*
 * Clears the shared keyboard flag 180 ms after each call, in a coroutine launched on the given
 * scope, so the call returns at once.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class MemoEditorViewMemoEditorScreenClosure2x4(
    private val coroutineScope: CoroutineScope,
    private val keyboardShow: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            delay(180L)
            keyboardShow.value = false
        }
    }
}
