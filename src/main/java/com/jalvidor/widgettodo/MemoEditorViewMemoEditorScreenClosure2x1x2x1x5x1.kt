/*
 * Stores the given UUID as the focused grid item; passing null clears the focus.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import java.util.UUID

internal class MemoEditorViewMemoEditorScreenClosure2x1x2x1x5x1(
    private val gridFocusItem: MutableState<UUID?>
) : (UUID?) -> Unit {
    override fun invoke(uuid: UUID?) {
        gridFocusItem.value = uuid
    }
}
