/*
 * Wraps a list item configuration as a no-argument function that runs its clickAction when called.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import com.jalvidor.widgettodo.paper.ListItemConfiguration

internal class WaveGridItemStyleMakeBodyClosure1x2(
    private val configuration: ListItemConfiguration
) : () -> Unit {
    override fun invoke() {
        configuration.clickAction.invoke()
    }
}
