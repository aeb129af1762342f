/*
 * Moves every selected memo to another set by saving a copy of it with the new setID, then clears
 * the selection.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import java.util.UUID

internal class MoveSelectedMemosHandler(
    private val viewModel: WidgetMemoViewModel,
    private val selectedMemo: SnapshotStateList<UUID>,
) : Function1<UUID, Unit> {
    override fun invoke(newSetID: UUID) {
        // Ids in selectedMemo with no matching memo are skipped, and an empty selection updates
        // nothing.
        val toMove = viewModel.widgetmemos.filter { selectedMemo.contains(it.id) }
        toMove.map {
            it.copy(setID = newSetID)
        }.forEach { viewModel.updateMemo(it) }
        selectedMemo.clear()
    }
}
