/*
 * Wraps a list item configuration so that invoking this function object fires its click action.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import com.jalvidor.widgettodo.paper.ListItemConfiguration

class CherryDrawItemStyleMakeBodyClosure1x1x2(
    private val configuration: ListItemConfiguration
): () -> Unit {
    override fun invoke() {
        configuration.clickAction.invoke()
    }
}
