/*
 * A callback taking a BindPhoneScene and a pay flag; both branches wait for the premium sheet to
 * close, then set a MutableState flag that opens the matching dialog.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.premium.BindPhoneScene

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 高级版入口：收起高级版面板，付款时弹支付方式，否则记录场景并弹绑定手机 */
internal class HomeBottomSheetViewBottomSheetLayoutsClosure8x1x1(
    private val coroutineScope: CoroutineScope,
    private val premiumState: ModalBottomSheetState,
    private val showPaySelectorDialog: MutableState<Boolean>,
    private val viewModel: WidgetMemoViewModel,
    private val showBindPhoneDialog: MutableState<Boolean>,
) : (BindPhoneScene, Boolean) -> Unit {
    override fun invoke(scene: BindPhoneScene, pay: Boolean) {
        coroutineScope.launch {
            // When pay is true, the scene argument is not used.
            if (pay) {
                premiumState.hide()
                showPaySelectorDialog.value = true
            } else {
                premiumState.hide()
                // The scene is stored before the dialog flag changes, so it is already set when
                // the bind-phone dialog is shown.
                viewModel.bindScene.value = scene
                showBindPhoneDialog.value = true
            }
        }
    }
}
