package com.jalvidor.widgettodo.appearance

import androidx.compose.runtime.MutableState
import java.util.UUID

internal class MemoSetsContainerMemoSetConteinerClosure1x6x1x1x3x1x1(
    private val onSelect: (UUID) -> Unit,
    private val showMemoSets: MutableState<Boolean>,
) : (UUID) -> Unit {

    override fun invoke(uuid: UUID) {
        onSelect(uuid)
        // Hide the memo set list once a selection is made
        showMemoSets.value = false
    }
}
