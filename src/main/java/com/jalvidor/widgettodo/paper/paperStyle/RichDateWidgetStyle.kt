package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxWidth

@Composable
fun RichDateWidgetStyle(paper: Paper) {
    Column(
        modifier = GlanceModifier.fillMaxWidth(),
    ) {
        RichDateWidgetFrame(paper = paper) {
        }
    }
}
