package com.jalvidor.widgettodo.appearance

// Default content type for every item: none
object RichElementPickerRichElementPickerInvokeInlinedItemsDefaultClosure1x1x1 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
