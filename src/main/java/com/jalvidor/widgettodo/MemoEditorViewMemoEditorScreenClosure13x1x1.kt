/*
 * Handles a choice from the premium bottom sheet. In a coroutine it hides that sheet, then raises
 * the pay-selector dialog flag or, after storing the scene in the view model, the bind-phone
 * dialog flag.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.premium.BindPhoneScene
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 收起会员的 Bottom Sheet 后，显示支付方式的弹窗或绑定手机号的弹窗
 */
class MemoEditorViewMemoEditorScreenClosure13x1x1(private val coroutineScope: CoroutineScope,
                                                  private val premiumState: ModalBottomSheetState,
                                                  private val showPaySelectorDialog: MutableState<Boolean>,
                                                  private val viewModel: WidgetMemoViewModel,
                                                  private val showBindPhoneDialog: MutableState<Boolean>) :
    Function2<BindPhoneScene, Boolean, Unit> {
    override fun invoke(scene: BindPhoneScene, pay: Boolean) {
        // hide() is a suspend call, so both branches run in the launched coroutine. Each dialog
        // flag is set only after the sheet finishes hiding, and never if the coroutine is
        // cancelled first.
        coroutineScope.launch {
            if (pay) {
                premiumState.hide()
                showPaySelectorDialog.value = true
            } else {
                premiumState.hide()
                // The scene is stored before the flag flips, so the bind-phone dialog has it when
                // it appears. On the pay path the scene is ignored.
                viewModel.bindScene.value = scene
                showBindPhoneDialog.value = true
            }
        }
    }
}
