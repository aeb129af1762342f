/*
 * A renderer contract for one list item in a Glance widget, placed by the caller's GlanceModifier.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier

interface WidgetItemStyle {
    @Composable
    fun makeBody(configuration: WidgetItemConfiguration, modifier: GlanceModifier)
}
