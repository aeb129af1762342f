/*
 * Turns a list index into the content-type function's result for that Memo, which may be null.
 */
package com.jalvidor.widgettodo

import com.jalvidor.widgettodo.model.Memo

class PremiumViewPremiumViewInvokeInlinedItemsDefaultClosure1x2x1x3(
    private val contentType: (Any) -> Any?,
    private val items: List<Memo>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
