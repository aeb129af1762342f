package com.jalvidor.widgettodo

/**
 * Maps an item index to the key of the item at that index.
 */
class MemoTempletePickerMemoTemplatePickerInvokeInlinedItemsDefaultClosure1x2x2(
    val key: (Any?) -> Any,
    val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
