/*
 * Turns a per-item function into a per-index one by looking up each index's item.
 */
package com.jalvidor.widgettodo.appearance

class MemoTempletePickerMemoTemplatePickerInvokeInlinedItemsDefaultClosure1x2x2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside the list throws from the lookup.
        return key.invoke(items[index])
    }
}
