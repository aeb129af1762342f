/*
 * Advances one tracker item to its next state: finds the item's position in the habit memo,
 * replaces it in a copied list with toNextState's result, and passes the callback a memo copy that
 * holds the new habit.
 */
package com.jalvidor.widgettodo.paper

import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.TrackerItem

internal class ToggleTrackerItemAction(
    private val habitMemo: HabitMemo,
    private val item: TrackerItem,
    private val onMemoChange: (Memo) -> Unit,
    private val memo: Memo,
) :
    (() -> Unit) {
    override fun invoke() {
        // indexOf matches by equality and returns -1 if the item is absent, which makes the set
        // call below throw.
        val idx = habitMemo.items.indexOf(item)
        val newItems = habitMemo.items.toMutableList().apply {
            set(idx, get(idx).toNextState())
        }
        val habitMemoNew = habitMemo.copy(items = newItems)
        onMemoChange(
            memo.copy(
                habit = habitMemoNew
            )
        )
    }
}
