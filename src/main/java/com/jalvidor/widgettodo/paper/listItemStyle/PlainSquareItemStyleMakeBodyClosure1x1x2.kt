package com.jalvidor.widgettodo.paper.listItemStyle

import com.jalvidor.widgettodo.paper.ListItemConfiguration

// Forwards a click to the configuration's click action
internal class PlainSquareItemStyleMakeBodyClosure1x1x2(private val configuration: ListItemConfiguration) : () -> Unit {
    override fun invoke() {
        configuration.clickAction()
    }
}
