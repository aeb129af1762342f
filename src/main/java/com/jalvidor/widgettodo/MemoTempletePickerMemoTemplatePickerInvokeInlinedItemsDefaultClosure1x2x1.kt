package com.jalvidor.widgettodo

/**
 * Default content type for template items: every item has none.
 */
object MemoTempletePickerMemoTemplatePickerInvokeInlinedItemsDefaultClosure1x2x1 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
