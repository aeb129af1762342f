/*
 * Same as ListItemClick: calls the Int callback with its stored index.
 */
package com.jalvidor.widgettodo.paper

private class ListItemClick2(
    val memoClick: (Int) -> Unit,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        memoClick.invoke(index)
    }
}
