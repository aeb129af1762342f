/*
 * Handles batch restore by passing the selection and the shared trash state to batchRestoreMemos.
 * These objects are held as fields, so the call sees their current values.
 */
package com.jalvidor.widgettodo

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

internal class TrashPageTrashPageClosure2x1x1x3x1x2(
    val selectedMemos: SnapshotStateList<UUID>,
    val coroutineScope: CoroutineScope,
    val context: Context,
    val isShowingSelector: MutableState<Boolean>,
    val deletedMemos: MutableState<List<Pair<Memo, Date?>>>,
    val viewModel: WidgetMemoViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        // With nothing selected the action is ignored, so batchRestoreMemos never receives an
        // empty selection.
        if (selectedMemos.isNotEmpty()) {
            batchRestoreMemos(
                coroutineScope,
                selectedMemos,
                context,
                isShowingSelector,
                deletedMemos,
                viewModel
            )
        }
    }
}
