/*
 * Suspending callback that clears the UUID selection, hides the selector and calls
 * loadDeletedMemos with the captured scope and state to reload the trash list.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalvidor.widgettodo.model.Memo
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

internal class TrashPageTrashPageBatchDeleteMemosClosure1x2(
    private val selectedMemos: SnapshotStateList<UUID>,
    private val showSelector: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val deletedMemos: MutableState<List<Pair<Memo, Date?>>>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and loadDeletedMemos gets the captured coroutineScope instead.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        selectedMemos.clear()
        showSelector.value = false
        loadDeletedMemos(coroutineScope, deletedMemos)
    }
}
