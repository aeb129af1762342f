/*
 * Turns a tapped floating-action-button item into a new memo of the matching kind, adds it through
 * the view model, then hands it to onEditor. The memo joins the set held in the shared currentSet
 * state.
 */
package com.jalvidor.widgettodo

import android.content.Context

import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.components.MultiFabItem
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import java.util.UUID

internal class MultiFabItemHandler(
    private val viewModel: WidgetMemoViewModel,
    private val context: Context,
    private val onEditor: (Memo) -> Unit,
    private val currentSet: MutableState<UUID?>
) : (MultiFabItem) -> Unit {

    override fun invoke(it: MultiFabItem) {
        // A null selection means no set is chosen, so the memo goes to the default set's id.
        val memoSetId = currentSet.value
            ?: viewModel.defaultMemoSet().id

        // Items are told apart by comparing their label with localized strings, so a label
        // matching none of the three creates nothing.
        when (it.label) {
            context.getString(R.string.list_memo) -> {
                val memo = Memo(
                    type = MemoType.List,
                    setID = memoSetId,
                    listNote = ListNote(title = context.getString(R.string.list_title))
                )
                viewModel.addMemo(memo)
                onEditor(memo)
            }
            context.getString(R.string.text_memo) -> {
                val memo = Memo(
                    type = MemoType.Text,
                    setID = memoSetId,
                    listNote = ListNote(title = context.getString(R.string.text_title))
                )
                viewModel.addMemo(memo)
                onEditor(memo)
            }
            // Tracker memos are built without an explicit ListNote title, unlike the other two
            // kinds.
            context.getString(R.string.tracker_memo) -> {
                val memo = Memo(
                    type = MemoType.Tracker,
                    setID = memoSetId,
                )
                viewModel.addMemo(memo)
                onEditor(memo)
            }
        }
    }
}
