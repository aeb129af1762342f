/*
 * Renders the phone-binding view, passing it the view model and a BindPhoneResultHandler built
 * from the same dialog flags and coroutine scope.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.premium.BindPhoneView

import kotlinx.coroutines.CoroutineScope

internal class BindPhoneContent(
    private val viewModel: WidgetMemoViewModel,
    private val showBindPhoneDialog: MutableState<Boolean>,
    private val showPaySelectorDialog: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
) {
    @Composable
    operator fun invoke() {
        // A new handler is built on each recomposition; it holds no state of its own, so only the
        // shared flags and view model matter.
        BindPhoneView(viewmodel = viewModel, exit = BindPhoneResultHandler(showBindPhoneDialog, viewModel, showPaySelectorDialog, coroutineScope))
    }
}
