/*
 * Suspending callback that clears the memo selection and hides the selector. It then reloads the
 * deleted-memo list and the memos held by the captured view model, and shows a short toast whose
 * text comes from the restore string resource.
 */
package com.jalvidor.widgettodo

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

internal class TrashPageTrashPageBatchRestoreMemosClosure1x2(
    private val selectedMemos: SnapshotStateList<UUID>,
    private val context: Context,
    private val showSelector: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val deletedMemos: MutableState<List<Pair<Memo, Date?>>>,
    private val viewModel: WidgetMemoViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and both reloads use the captured coroutineScope, so they run
     * in whatever scope the page supplied.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        selectedMemos.clear()
        showSelector.value = false
        loadDeletedMemos(coroutineScope, deletedMemos)
        refreshMemos(coroutineScope, context, viewModel)
        // The toast is shown as soon as both reload calls return.
        Toast.makeText(context, context.getString(R.string.restore), Toast.LENGTH_SHORT).show()
    }
}
