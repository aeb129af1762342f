/*
 * A pluggable renderer: each implementation draws one tracker item as Compose UI from a
 * TrackerItemConfiguration.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable

interface TrackerItemStyle {
    @Composable
    fun makeBody(configuration: TrackerItemConfiguration)
}
