/*
 * Hides the software keyboard if one is present, then opens the memo operation bottom sheet.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class MemoEditorViewMemoEditorScreenClosure2x1x1x6(
    private val keyboardManager: SoftwareKeyboardController?,
    private val coroutineScope: CoroutineScope,
    private val memoOperationSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        keyboardManager?.hide()
        // show() is a suspending call that runs while the sheet animates, so it is launched in the
        // scope and invoke returns before the sheet is open.
        coroutineScope.launch { memoOperationSheetState.show() }
    }
}
