/*
 * Leaves selection mode: hides the selector and empties the selection, so no ids are still
 * selected when the selector is shown again.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.UUID

internal class TrashPageTrashPageClosure2x1x1x3x1x1(
    val selectedMemos: SnapshotStateList<UUID>,
    val isShowingSelector: MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        isShowingSelector.value = false
        selectedMemos.clear()
    }
}
