/*
 * Supplies a shared no-argument callback that does nothing when invoked.
 */
package com.jalvidor.widgettodo.paper

internal object EmptyAction : (() -> Unit) {
    override fun invoke() {
        // do nothing
    }
}
