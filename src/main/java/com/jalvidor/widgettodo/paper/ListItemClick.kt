/*
 * Wraps an Int callback and a fixed index as a no-argument callback.
 */
package com.jalvidor.widgettodo.paper

private class ListItemClick(
    val memoClick: (Int) -> Unit,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        memoClick.invoke(index)
    }
}
