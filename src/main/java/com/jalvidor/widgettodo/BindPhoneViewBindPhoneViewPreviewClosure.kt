package com.jalvidor.widgettodo

/**
 * No-op exit callback used by the preview.
 */
internal object BindPhoneViewBindPhoneViewPreviewClosure : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
    }
}
