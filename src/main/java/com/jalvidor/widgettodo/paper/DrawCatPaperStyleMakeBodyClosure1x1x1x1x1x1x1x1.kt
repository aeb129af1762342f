/*
 * Forwards a click to `configuration.memoClick`, using the index fixed at construction.
 */
package com.jalvidor.widgettodo.paper

internal class DrawCatPaperStyleMakeBodyClosure1x1x1x1x1x1x1x1(private val configuration: Configuration, private val index: Int) : Function0<Unit> {

    override fun invoke() {
        configuration.memoClick(index)
    }
}
