/*
 * Records which item an alarm time is being picked for, then opens the time picker bottom sheet.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class MemoEditorViewMemoEditorScreenClosure2x1x2x1x4(
    private val alarmItem: MutableState<UUID?>,
    private val coroutineScope: CoroutineScope,
    private val listTimePickerState: ModalBottomSheetState
) : (UUID) -> Unit {
    override fun invoke(uuid: UUID) {
        // The id is stored right away, before the launched coroutine starts showing the sheet.
        alarmItem.value = uuid
        // show() suspends during the animation, so it runs in a coroutine and invoke returns at
        // once.
        coroutineScope.launch {
            listTimePickerState.show()
        }
    }
}
