/*
 * A serializable titled list with a date. A new list starts with one empty item, and reordered
 * returns a copy rather than changing this list.
 */
package com.jalvidor.widgettodo.model

import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class ListNote(
    val title: String = "",
    @Serializable(with = DateSerializer::class)
    val date: Date = Date(),
    val items: List<ListItem> = listOf(ListItem()),
) {
    // 未完成的事项在前，已完成的在后，各自保持原顺序
    fun reordered(): ListNote = copy(items = items.filter { !it.finished } + items.filter { it.finished })
}
