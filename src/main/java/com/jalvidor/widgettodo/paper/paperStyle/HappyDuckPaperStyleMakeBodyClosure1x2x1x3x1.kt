package com.jalvidor.widgettodo.paper.paperStyle

import com.jalvidor.widgettodo.paper.Configuration

// Forwards the click to the configuration's date picker handler.
internal class HappyDuckPaperStyleMakeBodyClosure1x2x1x3x1(private val configuration: Configuration) : () -> Unit {

    override fun invoke() {
        configuration.onDatePickerClick()
    }
}
