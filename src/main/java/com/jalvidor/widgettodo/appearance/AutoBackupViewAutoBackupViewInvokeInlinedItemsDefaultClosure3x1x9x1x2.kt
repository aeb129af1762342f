/*
 * Maps a list index to a key by passing the item at that index to the key function.
 */
package com.jalvidor.widgettodo.appearance

class AutoBackupViewAutoBackupViewInvokeInlinedItemsDefaultClosure3x1x9x1x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])
}
