/*
 * Returns null for every item, whatever its type or value.
 */
package com.jalvidor.widgettodo.appearance

object MemoSetAdjustViewMemoSetAdjustViewInvokeInlinedItemsDefaultClosure1x1x3x3x1 : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? = null

}
