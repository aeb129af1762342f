/*
 * A zero-argument callback that opens the alpha settings bottom sheet.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class MemoEditorViewMemoEditorScreenClosure2x1x3x1x3(
    private val coroutineScope: CoroutineScope,
    private val alphaSettingsSheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        // show is a suspend function and needs a coroutine, so launching lets a plain click
        // handler start it without blocking.
        coroutineScope.launch { alphaSettingsSheetState.show() }
    }
}
