/*
 * Adapts a list item's click action into a no-argument function, reading the action from the
 * configuration at each call.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import com.jalvidor.widgettodo.paper.ListItemConfiguration

internal class DrawCatItemStyleMakeBodyClosure1x1x1(private val configuration: ListItemConfiguration) : () -> Unit {

    override fun invoke() {
        configuration.clickAction.invoke()
    }
}
