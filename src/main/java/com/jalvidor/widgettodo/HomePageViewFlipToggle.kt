/*
 * Flips flipModeState on each call; switching flip mode on also clears showMultiSelect, while
 * switching it off leaves that flag untouched.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

class HomePageViewFlipToggle(
    private val showMultiSelect: MutableState<Boolean>,
    private val flipModeState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flipModeState.value = !flipModeState.value
        if (flipModeState.value) {
            showMultiSelect.value = false
        }
    }
}
