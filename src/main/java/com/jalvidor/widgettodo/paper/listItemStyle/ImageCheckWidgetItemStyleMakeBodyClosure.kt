/*
 * Lays out the body of an image-check widget item inside a Glance column when the instance is
 * invoked with that column's scope. It pushes a full-width, vertically centred row to the bottom,
 * fills the row through ImageCheckWidgetItemStyleMakeBodyClosure1x1 with the configuration's memo
 * and index, and leaves a small gap beneath it.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration

internal class ImageCheckWidgetItemStyleMakeBodyClosure(
    private val configuration: WidgetItemConfiguration,
    private val style: ImageCheckWidgetItemStyle
) {

    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {

        val index = configuration.index
        val memo = configuration.memo

        // defaultWeight is only available on ColumnScope, so it is built inside that scope; the
        // spacer takes the leftover height, which pushes the row down.
        Spacer(with(columnScope) { GlanceModifier.defaultWeight() })

        Row(
            GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) { ImageCheckWidgetItemStyleMakeBodyClosure1x1(style, memo, index, configuration)(this) }

        // Keeps a 5 dp gap between the row and the column's bottom edge.
        Spacer(GlanceModifier.height(5.dp))
    }
}
