/*
 * Suspend function object that blinks a cursor by repeatedly flipping the given
 * MutableState<Boolean>; its CoroutineScope argument is unused.
 */
package com.jalvidor.widgettodo.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class VerificationCodeTextFieldVerificationCodeTextFieldClosure2x1x1(
    private val blinkInterval: Long,
    private val isVisible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    // Toggles the cursor visibility forever, pausing blinkInterval ms between toggles.
    override suspend fun invoke(p1: CoroutineScope) {
        while (true) {
            isVisible.value = !isVisible.value
            // Delay is cancellable, so the loop stops only when its coroutine is cancelled; with
            // blinkInterval 500, visibility flips twice a second.
            delay(blinkInterval)
        }
    }
}
