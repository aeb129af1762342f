/*
 * Draws one list item's body by passing its configuration to the paper style's item style, filling
 * the available height.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.fillMaxHeight

@Composable
internal fun MemoListItemBody(
    paperStyle: WidgetPaperStyle,
    configuration: WidgetItemConfiguration
) {
    paperStyle.itemStyle.makeBody(configuration, GlanceModifier.fillMaxHeight())
}
