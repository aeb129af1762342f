/*
 * Binds an item index into a no-argument function that calls memoClick with it, ignoring the
 * result.
 */
package com.jalvidor.widgettodo.paper

class SquareBorderPaperStyleMakeBodyClosure1x2x1x1x1x2(private val configuration: Configuration, private val index: Int) : Function0<Unit> {
    override fun invoke() {
        configuration.memoClick(index)
    }
}
