package com.jalvidor.widgettodo.appearance

import com.jalvidor.widgettodo.model.RichElement

// Maps an item index to the key of the item at that position
class RichElementPickerRichElementPickerInvokeInlinedItemsDefaultClosure1x1x2(
    private val key: (RichElement) -> Any,
    private val items: List<RichElement>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
