/*
 * Hides the soft keyboard when a controller is available, then opens the rich element picker
 * bottom sheet from a coroutine in the given scope.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 显示富文本工具栏的点击事件处理：显示对应的 Bottom Sheet
 */
class MemoEditorViewMemoEditorScreenClosure2x1x1x2(private val keyboardManager: SoftwareKeyboardController?,
                                                   private val coroutineScope: CoroutineScope,
                                                   private val richElementPickerState: ModalBottomSheetState) :
    () -> Unit {
    override fun invoke() {
        keyboardManager?.hide()
        // show() is a suspend call, hence the launch. The keyboard is hidden synchronously, before
        // the sheet starts to appear.
        coroutineScope.launch {
            richElementPickerState.show()
        }
    }
}
