/*
 * Shared callback whose invoke does nothing, for any () -> Unit slot.
 */
package com.jalvidor.widgettodo

object HomePageViewNoOp : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
