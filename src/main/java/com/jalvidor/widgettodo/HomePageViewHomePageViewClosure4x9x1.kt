/*
 * Callback that hides the pay selector dialog by setting its shared flag to false.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

internal class HomePageViewHomePageViewClosure4x9x1(
    private val showPaySelectorDialog: MutableState<Boolean>
) : Function0<Unit> {

    override operator fun invoke() {
        showPaySelectorDialog.value = false
    }
}
