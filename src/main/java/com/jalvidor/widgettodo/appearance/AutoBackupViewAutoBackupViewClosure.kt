/*
 * A shared no-op action: invoking it does nothing and returns Unit.
 */
package com.jalvidor.widgettodo.appearance

internal object AutoBackupViewAutoBackupViewClosure : () -> Unit {

    override fun invoke() = Unit
}
