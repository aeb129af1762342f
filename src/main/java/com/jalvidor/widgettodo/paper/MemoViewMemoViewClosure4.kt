/*
 * A single shared zero-argument callback whose invocation has no effect.
 */
package com.jalvidor.widgettodo.paper

internal object MemoViewMemoViewClosure4 : Function0<Unit> {
    override fun invoke() {}
}
