/*
 * Singleton function object that accepts a UUID and ignores it, doing nothing when invoked.
 */
package com.jalvidor.widgettodo.appearance

import java.util.UUID

internal object MemoSetPickerContainerMemoSetPickerPreviewClosure : (UUID) -> Unit {

    override fun invoke(it: UUID) {
    }

}
