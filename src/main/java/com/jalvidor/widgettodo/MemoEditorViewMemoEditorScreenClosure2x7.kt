/*
 * Dismiss callback for the bind-phone dialog. It hides the dialog through the shared flag and
 * resets the view model's bindScene to None, so no pending bind purpose remains.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.premium.BindPhoneScene

internal class MemoEditorViewMemoEditorScreenClosure2x7(
    private val showBindPhoneDialog: MutableState<Boolean>,
    private val viewModel: WidgetMemoViewModel
) : () -> Unit {
    override fun invoke() {
        showBindPhoneDialog.value = false
        viewModel.bindScene.value = BindPhoneScene.None
    }
}
