/*
 * Takes a MemoType and discards it, returning Unit with no side effects.
 */
package com.jalvidor.widgettodo

import com.jalvidor.widgettodo.model.MemoType

internal object MemoTypePickerTypePickerPreviewClosure : (MemoType) -> Unit {
    override fun invoke(type: MemoType) = Unit
}
