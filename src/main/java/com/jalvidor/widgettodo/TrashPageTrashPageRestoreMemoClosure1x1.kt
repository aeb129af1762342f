/*
 * Suspend block that reloads the deleted-memo list, calls refreshMemos with the view model, and
 * then shows a short toast built from the restore string resource.
 */
package com.jalvidor.widgettodo

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.util.Date
import kotlinx.coroutines.CoroutineScope

internal class TrashPageTrashPageRestoreMemoClosure1x1(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val deletedMemos: MutableState<List<Pair<Memo, Date?>>>,
    private val viewModel: WidgetMemoViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both reloads run through the captured coroutineScope, and the invoke argument is
        // ignored.
        loadDeletedMemos(coroutineScope, deletedMemos)
        refreshMemos(coroutineScope, context, viewModel)
        Toast.makeText(context, context.getString(R.string.restore), Toast.LENGTH_SHORT).show()
    }
}
