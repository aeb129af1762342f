/*
 * Turns a parameterless callback into configuration.memoClick using the index captured at
 * construction.
 */
package com.jalvidor.widgettodo.paper

internal class BearFramePaperStyleMakeBodyClosure1x1x2x1x1x1x1(private val configuration: Configuration,
                                                               private val index: Int) : () -> Unit {

    override fun invoke() {
        configuration.memoClick(index)
    }
}
