/*
 * Does nothing when invoked; one shared object serves every caller.
 */
package com.jalvidor.widgettodo

internal object MemoEditorViewMemoEditorScreenClosure2x1x2x1x3 : () -> Unit {
    override fun invoke() {
        /* no-op */
    }

}
