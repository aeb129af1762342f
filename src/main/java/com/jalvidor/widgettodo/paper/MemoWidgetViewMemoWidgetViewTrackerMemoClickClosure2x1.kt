package com.jalvidor.widgettodo.paper

import com.jalvidor.widgettodo.model.Memo
import java.util.UUID

internal class MemoWidgetViewMemoWidgetViewTrackerMemoClickClosure2x1(
    private val memo: Memo,
    private val onMemoChange: (Memo) -> Unit,
) : (UUID) -> Unit {
    // Advances the clicked tracker item to its next state; returns null when the memo has no habit items.
    override fun invoke(id: UUID) {
        val items = memo.habit?.items?.toMutableList()
        val idx: Int? = items?.indexOfFirst { it.id == id }
        if (items != null && idx != null) {
            items[idx] = items[idx].toNextState()
            onMemoChange(
                memo.copy(
                    habit = memo.habit?.copy(items = items),
                ),
            )
            return
        }
    }
}
