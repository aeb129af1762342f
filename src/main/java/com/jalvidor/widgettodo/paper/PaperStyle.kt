/*
 * Describes a widget paper look; every property except makeBody has a default getter, so an
 * implementation overrides only what differs and must supply makeBody.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.paper.listItemStyle.CircleItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.ColorImageDateTrackerStyle

interface PaperStyle {
    val appearance: Appearance get() = Appearance()
    /**
     * These defaults are getters without backing fields, so each read builds a new object; reading
     * trackGridStyle twice yields two separate instances.
     */
    val trackGridStyle get() = TrackGridStyle()
    val itemStyle: ListItemStyle get() = CircleItemStyle()
    val titleSize get() = 20.sp
    val titleColor: Color? get() = null
    val titleAlign get() = TextAlign.Center
    val trackerStyle: TrackerItemStyle get() = ColorImageDateTrackerStyle()

    /**
     * Must be called from within a composition because it is annotated Composable.
     */
    @Composable
    fun makeBody(configuration: Configuration)
}
