/*
 * Composable body of the bind-phone dialog. It renders BindPhoneView, whose result callback closes
 * the dialog and acts on the view model's bindScene.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.premium.BindPhoneScene
import com.jalvidor.widgettodo.premium.BindPhoneView
import kotlinx.coroutines.CoroutineScope

internal class MemoEditorViewMemoEditorScreenClosure2x8(
    private val viewModel: WidgetMemoViewModel,
    private val showBindPhoneDialog: MutableState<Boolean>,
    private val showPaySelectorDialog: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        BindPhoneView(viewModel, { success: Boolean ->
            showBindPhoneDialog.value = false
            if (success) {
                // On success the scene chooses what happens next. PayPremium opens the pay
                // selector, BindPremium calls registerPremium on coroutineScope, and any other
                // scene does nothing.
                if (viewModel.bindScene.value == BindPhoneScene.PayPremium) {
                    showPaySelectorDialog.value = true
                } else if (viewModel.bindScene.value == BindPhoneScene.BindPremium) {
                    registerPremium(coroutineScope)
                }
            }
            // The scene is cleared only after the checks above have read it, whether or not
            // binding succeeded.
            viewModel.bindScene.value = BindPhoneScene.None
        })
    }
}
