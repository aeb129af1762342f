/*
 * Suspend block that reloads deleted memos into the shared deletedMemos state.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo
import java.util.Date
import kotlinx.coroutines.CoroutineScope

internal class TrashPageTrashPagePermanentlyDeleteMemoClosure1x1(
    private val coroutineScope: CoroutineScope,
    private val deletedMemos: MutableState<List<Pair<Memo, Date?>>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // It uses the scope captured at construction; the scope argument passed to invoke is
        // ignored.
        loadDeletedMemos(coroutineScope, deletedMemos)
    }
}
