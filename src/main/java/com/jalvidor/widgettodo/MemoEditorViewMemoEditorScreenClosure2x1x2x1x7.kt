/*
 * A zero-argument callback that starts one coroutine in the given scope and hands the date picker
 * sheet state to a separate block object.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class MemoEditorViewMemoEditorScreenClosure2x1x2x1x7(
    private val coroutineScope: CoroutineScope,
    private val datePickerSheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        // invoke returns at once and the block runs later in coroutineScope, so cancelling that
        // scope also cancels the block.
        coroutineScope.launch(block = MemoEditorViewMemoEditorScreenClosure2x1x2x1x7x1(datePickerSheetState))
    }
}
