/*
 * A single shared callback that accepts a UUID and ignores it.
 */
package com.jalvidor.widgettodo.paper

import java.util.UUID

internal object MemoViewMemoViewClosure2 : Function1<UUID, Unit> {
    override fun invoke(it: UUID) {}
}
