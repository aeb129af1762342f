/*
 * Invoking it calls the stored click handler with the stored index.
 */
package com.jalvidor.widgettodo.paper

internal class ItemClickAction(
    private val memoClick: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        memoClick(index)
    }
}
