package com.jalvidor.widgettodo.paper.paperStyle

import com.jalvidor.widgettodo.paper.Configuration

// Forwards a click to the configured date picker handler.
internal class YellowStarPaperStyleMakeBodyClosure1x3x2(
    private val configuration: Configuration
) : () -> Unit {

    override fun invoke() {
        configuration.onDatePickerClick.invoke()
    }
}
