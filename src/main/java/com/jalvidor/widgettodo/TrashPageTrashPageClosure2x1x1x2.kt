/*
 * Fills a lazy grid with one TrashMemoCard per deleted memo, each paired with its deletion date,
 * which may be null. The caller's state objects are held as fields, so every card reads the
 * current selector flag and selection and writes back through them. Select goes to toggleSelection
 * and restore to restoreMemo. Delete removes nothing here: it only stores the memo in memoToDelete
 * and raises showingDeleteAlert.
 */
package com.jalvidor.widgettodo

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

internal class TrashPageTrashPageClosure2x1x1x2(
    val deletedMemos: MutableState<List<Pair<Memo, Date?>>>,
    val selectedMemos: SnapshotStateList<UUID>,
    private val memoScale: Float,
    val isShowingSelector: MutableState<Boolean>,
    val coroutineScope: CoroutineScope,
    val context: Context,
    val viewModel: WidgetMemoViewModel,
    val memoToDelete: MutableState<Memo?>,
    val showingDeleteAlert: MutableState<Boolean>
) : Function1<LazyGridScope, Unit> {
    override operator fun invoke(gridScope: LazyGridScope) {
        // The item list is read from deletedMemos.value when invoke runs. Keying by memo id keeps
        // each card tied to its memo as the list changes. Ids must be unique, because lazy grids
        // reject duplicate keys.
        gridScope.items(
            items = deletedMemos.value,
            key = {
                it.first.id
            },
            itemContent = {
                val memo = it.first
                val deletedDate = it.second
                TrashMemoCard(
                    memo = memo,
                    deletedAt = deletedDate,
                    showSelector = isShowingSelector.value,
                    isSelected = selectedMemos.contains(memo.id),
                    memoScale = memoScale,
                    onSelect = { toggleSelection(selectedMemos, memo.id) },
                    onRestore = {
                        restoreMemo(
                            coroutineScope, context, deletedMemos, viewModel, memo
                        )
                    },
                    onDelete = {
                        memoToDelete.value = memo
                        showingDeleteAlert.value = true
                    })
            })
    }
}
