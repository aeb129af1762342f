package com.jalvidor.widgettodo.appearance

import java.util.UUID

/**
 * A null id is accepted, and any selection, including none, is ignored.
 */
internal object MemoSetAdjustViewMemoSetAdjustPreviewClosure : (UUID?) -> Unit {

    // Preview only: selecting a set does nothing
    override fun invoke(setId: UUID?) {
    }

}
