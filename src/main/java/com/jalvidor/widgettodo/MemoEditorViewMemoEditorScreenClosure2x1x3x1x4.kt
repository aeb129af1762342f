/*
 * A callback that takes a color picker type, stores it in shared state and then opens the color
 * picker bottom sheet, with both steps in one launched coroutine.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.appearance.ColorPickerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class MemoEditorViewMemoEditorScreenClosure2x1x3x1x4(
    private val coroutineScope: CoroutineScope,
    private val colorPickerSheetState: ModalBottomSheetState,
    private val colorState: MutableState<ColorPickerType>
) : Function1<ColorPickerType, Unit> {
    override fun invoke(pickerType: ColorPickerType) {
        coroutineScope.launch {
            // The type is written before show, so the sheet already sees the chosen type in
            // colorState when it appears.
            colorState.value = pickerType
            colorPickerSheetState.show()
        }
    }
}
