/*
 * Immutable table model where every edit returns a copy, and rows are derived from elements size
 * and column.
 */
package com.jalvidor.widgettodo.model

import java.util.UUID
import kotlinx.serialization.Serializable

// 文本便签里的表格：elements 按行排列，每行 column 个
@Serializable
data class RichElement(
    val column: Int,
    val columnSpace: List<Double?> = emptyList(),
    val elements: List<TextElement> = emptyList(),
) {
    /**
     * Integer division drops a partial row: column 3 with 7 elements gives 2, and a zero column
     * gives 0.
     */
    val row: Int get() = if (column > 0) elements.size / column else 0

    fun row(id: UUID): Int = elements.indexOfFirst { it.id == id } / column

    // 在第 row 行之后插入一个空行
    fun insertRow(row: Int): RichElement {
        // With column 3 and row 1, index is 6, the start of row 2; the cap covers a short last
        // row.
        val index = ((row + 1) * column).coerceAtMost(elements.size)
        val template = elements.getOrNull(row * column)
        val newRow = (0 until column).map {
            // New cells take the line mode and style of the row's first cell but get fresh ids and
            // empty text.
            TextElement(singleLine = template?.singleLine ?: false, textStyle = template?.textStyle ?: TextElementStyle())
        }
        return copy(elements = elements.subList(0, index) + newRow + elements.subList(index, elements.size))
    }

    // 删除第 row 行，只剩一行时不删
    fun deleteRow(row: Int): RichElement {
        if (this.row <= 1 || row !in 0 until this.row) return this
        // With column 2 and row 1, indices 2 and 3 are dropped.
        return copy(elements = elements.filterIndexed { index, _ -> index / column != row })
    }
}
