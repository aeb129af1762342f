/*
 * Singleton no-argument function object whose invocation does nothing and returns Unit.
 */
package com.jalvidor.widgettodo.appearance

internal object MemoSetsContainerMemoSetConteinerClosure1x6x1x1x2 : () -> Unit {

    override fun invoke() {
    }

}
