/*
 * Maps a lazy-list index to a content type by passing that index's item to contentType.
 */
package com.jalvidor.widgettodo.appearance

class MemoTempletePickerMemoTemplatePickerInvokeInlinedItemsDefaultClosure1x2x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
