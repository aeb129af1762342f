package com.jalvidor.widgettodo.appearance

// Default content type: null for every item.
object MemoTempletePickerMemoTemplatePickerInvokeInlinedItemsDefaultClosure1x2x1 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Nothing? = null
}
