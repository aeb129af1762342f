package com.jalvidor.widgettodo.appearance

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.MemoSet
import java.util.UUID

internal class MemoSetPickerContainerMemoSetPickerContainerClosure1x6x1x1x1x1x2(
    private val onSelected: (UUID) -> Unit,
    private val memoSet: MemoSet,
    private val showMemoSets: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        onSelected(memoSet.id)
        // Close the picker after a memo set has been chosen
        showMemoSets.value = false
    }
}
