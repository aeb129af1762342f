/*
 * A pluggable style that draws one list item from its configuration.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable

interface ListItemStyle {
    /**
     * Because it is composable, this can only be called from other composable code.
     */
    @Composable
    fun makeBody(configuration: ListItemConfiguration)
}
