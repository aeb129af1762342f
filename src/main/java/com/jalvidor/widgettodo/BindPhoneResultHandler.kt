/*
 * Handles the Boolean result of phone binding. It always closes the bind dialog, continues on
 * success according to the view model's bindScene, then resets that scene.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.premium.BindPhoneScene

import kotlinx.coroutines.CoroutineScope

internal class BindPhoneResultHandler(
    private val showBindPhoneDialog: MutableState<Boolean>,
    private val viewModel: WidgetMemoViewModel,
    private val showPaySelectorDialog: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
) : Function1<Boolean, Unit> {
    /**
     * 绑定手机回调，成功后根据场景继续购买流程
     */
    override fun invoke(success: Boolean) {
        showBindPhoneDialog.value = false
        if (success) {
            when (viewModel.bindScene.value) {
                BindPhoneScene.PayPremium -> showPaySelectorDialog.value = true
                BindPhoneScene.BindPremium -> registerPremium(coroutineScope)
                else -> Unit
            }
        }
        // The reset also runs on failure, so a leftover scene cannot trigger a purchase step on a
        // later successful bind.
        viewModel.bindScene.value = BindPhoneScene.None
    }
}
