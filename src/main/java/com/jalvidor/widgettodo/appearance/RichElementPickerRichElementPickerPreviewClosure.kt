package com.jalvidor.widgettodo.appearance

import com.jalvidor.widgettodo.model.RichElement

// No-op selection handler used by the preview
internal object RichElementPickerRichElementPickerPreviewClosure : (RichElement?) -> Unit {
    override fun invoke(element: RichElement?) {}
}
