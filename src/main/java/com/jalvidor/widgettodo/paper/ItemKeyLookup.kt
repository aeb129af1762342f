/*
 * Maps a list index to its item's key; index must be in range.
 */
package com.jalvidor.widgettodo.paper

class ItemKeyLookup<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
