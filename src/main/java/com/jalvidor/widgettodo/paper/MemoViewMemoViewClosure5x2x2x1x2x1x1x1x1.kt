/*
 * A single shared no-argument callback that performs no action when invoked.
 */
package com.jalvidor.widgettodo.paper

internal object MemoViewMemoViewClosure5x2x2x1x2x1x1x1x1 : Function0<Unit> {
    override fun invoke() {}
}
