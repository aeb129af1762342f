/*
 * Wraps the given callback as a no-argument function object whose invocation just runs that
 * callback.
 */
package com.jalvidor.widgettodo

internal class TrashPageTrashPageClosure2x1x1x3x1x4x1(
    val onNavigateBack: () -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        onNavigateBack()
    }
}
