/*
 * A suspend closure that dismisses three modal bottom sheets within a coroutine supplied by the
 * caller.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

// Hides the settings, premium and privacy sheets one after another
@OptIn(ExperimentalMaterialApi::class)
internal class HomeBottomSheetViewBottomSheetLayoutsClosure3x1(
    private val settingsState: ModalBottomSheetState,
    private val premiumState: ModalBottomSheetState,
    private val privacyState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // hide() suspends until its animation ends, so the premium sheet starts hiding only after
        // this one finishes.
        settingsState.hide()
        premiumState.hide()
        privacyState.hide()
    }
}
