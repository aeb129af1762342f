/*
 * Turns an index into contentType's result for the list item at that index.
 */
package com.jalvidor.widgettodo.appearance

class AutoBackupViewAutoBackupViewInvokeInlinedItemsDefaultClosure3x1x9x1x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * Out-of-range indexes throw before contentType runs.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
