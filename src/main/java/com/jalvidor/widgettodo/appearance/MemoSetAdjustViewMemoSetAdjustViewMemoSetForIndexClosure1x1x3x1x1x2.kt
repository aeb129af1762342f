/*
 * Reports a selection by passing the captured set's id to the onSelect callback each time it is
 * invoked.
 */
package com.jalvidor.widgettodo.appearance

import com.jalvidor.widgettodo.model.MemoSet
import java.util.UUID

internal class MemoSetAdjustViewMemoSetAdjustViewMemoSetForIndexClosure1x1x3x1x1x2(
    private val onSelect: (UUID) -> Unit,
    private val memoset: MemoSet
) : Function0<Unit>{

	override fun invoke() {
	    onSelect(memoset.id)
	}

}
