/*
 * Opens the date picker bottom sheet as a suspending callback that takes a coroutine scope.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class MemoEditorViewMemoEditorScreenClosure2x1x2x1x7x1(
    private val datePickerSheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends the caller until show() completes, so it can only be invoked from a coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        datePickerSheetState.show()
    }
}
