/*
 * Hides the soft keyboard when a controller is available, then opens the sheet held in
 * autoUpdayeSheetState from a coroutine in the given scope.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 显示便签同步方式的点击事件处理：显示设置同步的方式
 */
class MemoEditorViewMemoEditorScreenClosure2x1x1x3(private val keyboardManager: SoftwareKeyboardController?,
                                                   private val coroutineScope: CoroutineScope,
                                                   private val autoUpdayeSheetState: ModalBottomSheetState) :
    () -> Unit {
    override fun invoke() {
        keyboardManager?.hide()
        // A null keyboard controller just skips the hide. show() suspends until the sheet is
        // shown, hence the launch.
        coroutineScope.launch {
            autoUpdayeSheetState.show()
        }
    }
}
