/*
 * A second no-argument callback, also doing nothing when invoked.
 */
package com.jalvidor.widgettodo

internal object MemoEditorViewEditorClosure2 : () -> Unit {
    override fun invoke() = Unit
}
