/*
 * Confirms bottom sheet value changes and rejects only HalfExpanded, so the sheet stops hidden or
 * expanded.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ModalBottomSheetValue

object MemoEditorViewMemoEditorScreenDatePickerSheetStateClosure : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        return it != ModalBottomSheetValue.HalfExpanded
    }

}
