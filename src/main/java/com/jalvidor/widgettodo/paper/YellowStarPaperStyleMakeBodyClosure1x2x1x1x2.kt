/*
 * Binds a fixed index into a no-argument function that passes it to configuration.memoClick on
 * each invocation.
 */
package com.jalvidor.widgettodo.paper

internal class YellowStarPaperStyleMakeBodyClosure1x2x1x1x2(
    private val configuration: Configuration,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // The index is captured at construction, so every call reuses it.
        configuration.memoClick(index)
    }
}
