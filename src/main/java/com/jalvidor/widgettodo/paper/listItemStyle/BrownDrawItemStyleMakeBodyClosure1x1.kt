/*
 * Exposes a list item configuration as a no-argument callable that runs its click action.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import com.jalvidor.widgettodo.paper.ListItemConfiguration

class BrownDrawItemStyleMakeBodyClosure1x1(
    private val configuration: ListItemConfiguration
): () -> Unit {
    override fun invoke() {
        configuration.clickAction.invoke()
    }
}
