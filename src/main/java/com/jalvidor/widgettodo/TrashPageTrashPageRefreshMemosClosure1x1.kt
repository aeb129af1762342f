/*
 * Suspend block that pushes a captured memo list into the view model; the scope argument passed to
 * invoke is never used.
 */
package com.jalvidor.widgettodo

import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import kotlinx.coroutines.CoroutineScope

internal class TrashPageTrashPageRefreshMemosClosure1x1(
    private val viewModel: WidgetMemoViewModel,
    private val memos: ArrayList<Memo>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateMemos(memos)
    }
}
