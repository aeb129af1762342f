/*
 * A callback with no arguments whose invoke does nothing and returns Unit.
 */
package com.jalvidor.widgettodo

internal object MemoEditorViewEditorClosure : () -> Unit {
    override fun invoke() = Unit
}
