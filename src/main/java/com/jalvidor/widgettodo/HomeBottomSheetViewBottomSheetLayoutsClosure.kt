/*
 * A closure that does nothing when invoked, for use as an empty callback.
 */
package com.jalvidor.widgettodo

internal object HomeBottomSheetViewBottomSheetLayoutsClosure : () -> Unit {
    override fun invoke() {
    }
}
