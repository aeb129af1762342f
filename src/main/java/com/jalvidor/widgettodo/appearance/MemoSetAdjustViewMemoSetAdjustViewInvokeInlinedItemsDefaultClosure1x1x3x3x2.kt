/*
 * Turns a list index into a key by applying the key function to that item.
 */
package com.jalvidor.widgettodo.appearance

import com.jalvidor.widgettodo.model.MemoSet

class MemoSetAdjustViewMemoSetAdjustViewInvokeInlinedItemsDefaultClosure1x1x3x3x2(
private val key: (MemoSet) -> Any,
private val items: List<MemoSet>
) : Function1<Int, Any>{

	override fun invoke(it: Int): Any {
	    // An index outside items throws IndexOutOfBoundsException from the list.
	    return key(items[it])
	}

}
