/*
 * A no-op callback of type (Boolean) -> Unit that ignores its argument.
 */
package com.jalvidor.widgettodo.premium

internal object BindPhoneViewBindPhoneViewPreviewClosure : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
