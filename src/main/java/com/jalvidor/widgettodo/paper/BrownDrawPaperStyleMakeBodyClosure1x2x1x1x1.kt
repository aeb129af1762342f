/*
 * Binds a configuration and memo index; invoking it calls configuration.memoClick(index).
 */
package com.jalvidor.widgettodo.paper

internal class BrownDrawPaperStyleMakeBodyClosure1x2x1x1x1(
    private val configuration: Configuration,
    private val index: Int,
) : Function0<Unit> {
    override operator fun invoke() {
        configuration.memoClick(index)
    }
}
