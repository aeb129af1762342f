/*
 * Maps each MemoSet to its id, returned typed as Any.
 */
package com.jalvidor.widgettodo.appearance

import com.jalvidor.widgettodo.model.MemoSet

internal object MemoSetAdjustViewMemoSetAdjustViewClosure1x1x3x3x1 : (MemoSet) -> Any {

    override fun invoke(it: MemoSet): Any = it.id

}
