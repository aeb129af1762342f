/*
 * Wraps a list item configuration as a no-argument function that runs its click action when
 * invoked.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import com.jalvidor.widgettodo.paper.ListItemConfiguration

internal class SeperateSquareItemStyleMakeBodyClosure1x1x1(private val configuration: ListItemConfiguration) : Function0<Unit> {
    override fun invoke() {
        configuration.clickAction.invoke()
    }
}
