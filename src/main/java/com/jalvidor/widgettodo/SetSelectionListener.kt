/*
 * Records the selected set as a one-argument callback, writing the given UUID, null included, into
 * the shared current-set state.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

import java.util.UUID

internal class SetSelectionListener(
    private val currentSet: MutableState<UUID?>,
) : Function1<UUID?, Unit> {
    override fun invoke(id: UUID?) {
        currentSet.value = id
    }
}
