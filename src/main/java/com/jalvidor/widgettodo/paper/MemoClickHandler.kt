/*
 * Flips the finished flag of the list item at a given index, optionally reorders the list per a
 * stored setting, and passes a rebuilt memo to onMemoChange.
 */
package com.jalvidor.widgettodo.paper

import android.content.Context

import com.jalvidor.widgettodo.model.Memo

internal class MemoClickHandler(
    val memo: Memo,
    val context: Context,
    val onMemoChange: (Memo) -> Unit
) : Function1<Int, Unit> {

    /**
     * index must lie within the items list, or get and set throw.
     */
    override fun invoke(index: Int) {
        val newItems = memo.listNote.items.toMutableList()
        newItems.set(
            index,
            newItems.get(index).copy(finished = !newItems.get(index).finished),
        )
        var newListNote = memo.listNote.copy(items = newItems)
        val sharedPref =
            context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
        // A missing setting means reordering stays on.
        val reorder = sharedPref.getBoolean("SETTINGS_LIST_REORDER", true)
        if (reorder) {
            newListNote = newListNote.reordered()
        }
        onMemoChange(
            memo.copy(listNote = newListNote),
        )
    }
}
