package com.jalvidor.widgettodo

/**
 * Maps an item index to the content type of the item at that index.
 */
class MemoTempletePickerMemoTemplatePickerInvokeInlinedItemsDefaultClosure1x2x3(
    val contentType: (Any?) -> Any?,
    val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
