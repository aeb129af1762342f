package com.jalvidor.widgettodo.appearance

import com.jalvidor.widgettodo.model.RichElement

// Click handler that selects the given element.
internal class RichElementPickerRichElementPickerClosure1x1x2x1(
    private val onChange: (RichElement?) -> Unit,
    private val element: RichElement
) : () -> Unit {
    override fun invoke() {
        onChange(element)
    }
}
