/*
 * Suspend callback that opens the widget instruction bottom sheet and returns once show()
 * completes; the scope argument is unused.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * 显示小部件使用说明的 Bottom Sheet
 */
class MemoEditorViewMemoEditorScreenClosure2x1x1x4x3(private val widgetInstructionState: ModalBottomSheetState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        widgetInstructionState.show()
    }
}
