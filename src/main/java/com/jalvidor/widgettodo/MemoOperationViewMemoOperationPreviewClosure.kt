/*
 * Takes an OperationType and ignores it, returning Unit with no effect.
 */
package com.jalvidor.widgettodo

internal object MemoOperationViewMemoOperationPreviewClosure : (OperationType) -> Unit {
    override fun invoke(type: OperationType) = Unit
}
