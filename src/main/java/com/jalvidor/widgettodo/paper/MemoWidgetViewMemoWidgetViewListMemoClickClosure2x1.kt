/*
 * Produces the click handler for one list item. It flips that item's finished flag and reorders
 * the list when the stored preference allows it. It then passes the updated memo copy to
 * onMemoChange.
 */
package com.jalvidor.widgettodo.paper

import android.content.Context
import android.content.SharedPreferences
import com.jalvidor.widgettodo.model.Memo

/**
 * index must lie within memo.listNote.items, or the list access throws. When the reorder setting
 * was never saved, reordering is on.
 */
internal fun MemoWidgetViewMemoWidgetViewListMemoClickClosure2x1(
    memo: Memo,
    context: Context,
    onMemoChange: (Memo) -> Unit,
): (index: Int) -> Unit = { index ->
    // Toggle the finished state of the clicked item
    val listItems = memo.listNote.items.toMutableList()
    listItems[index] =
        listItems[index].copy(finished = !listItems[index].finished)
    var listNote = memo.listNote.copy(items = listItems)

    // 从本地获取配置
    val preferences: SharedPreferences = context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
    val listReOrderEnable = preferences.getBoolean("SETTINGS_LIST_REORDER", true)
    if (listReOrderEnable) listNote = listNote.reordered()
    onMemoChange(memo.copy(listNote = listNote))
}
