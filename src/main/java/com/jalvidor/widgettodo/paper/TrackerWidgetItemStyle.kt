/*
 * A renderer contract that draws a tracker item inside a Glance widget, laid out by the caller's
 * GlanceModifier.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier

interface TrackerWidgetItemStyle {
    @Composable
    fun makeBody(configuration: TrackerWidgetItemConfiguration, modifier: GlanceModifier)
}
