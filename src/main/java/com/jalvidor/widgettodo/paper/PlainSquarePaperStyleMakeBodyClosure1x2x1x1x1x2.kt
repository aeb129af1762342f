/*
 * Holds an index, and invoking it calls configuration.memoClick with it.
 */
package com.jalvidor.widgettodo.paper

internal class PlainSquarePaperStyleMakeBodyClosure1x2x1x1x1x2(val configuration: Configuration, val index: Int) : () -> Unit {
    override fun invoke() {
        configuration.memoClick(index)
    }
}
