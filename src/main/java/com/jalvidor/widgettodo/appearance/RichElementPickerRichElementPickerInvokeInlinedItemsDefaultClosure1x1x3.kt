package com.jalvidor.widgettodo.appearance

import com.jalvidor.widgettodo.model.RichElement

// Maps an item index to the content type of the item at that position
class RichElementPickerRichElementPickerInvokeInlinedItemsDefaultClosure1x1x3(
    private val contentType: (RichElement) -> Any?,
    private val items: List<RichElement>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
