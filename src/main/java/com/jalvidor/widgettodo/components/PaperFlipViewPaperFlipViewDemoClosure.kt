/*
 * A no-op (Int) -> Unit callback that ignores its argument.
 */
package com.jalvidor.widgettodo.components

internal object PaperFlipViewPaperFlipViewDemoClosure : (Int) -> Unit {
    override fun invoke(it: Int) {
    }
}
