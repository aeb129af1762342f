/*
 * Lays out the widget's decorative background inside a caller's Column. A 60dp top row holds the
 * left cherry, a weighted spacer follows, and an 80dp bottom row holds the right cherry. Each Row
 * hands its own RowScope to its row-content object.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height

// Column content: top decoration row, flexible gap, bottom decoration row
internal object ComposableSingletonsCherryDrawWidgetStyleKtClosure3 {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        with(columnScope) {
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(60.dp),
            ) {
                // this is the Row's RowScope, which the top-row content needs for its weighted
                // spacer.
                ComposableSingletonsCherryDrawWidgetStyleKtClosure(this)
            }
            // The spacer takes the column height left over after the two fixed rows, which keeps
            // the bottom row against the lower edge. For example, a 300dp column leaves 160dp
            // here.
            Spacer(modifier = GlanceModifier.defaultWeight())
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(80.dp),
            ) {
                // This passes the bottom Row's scope so the spacer can push the image rightward.
                ComposableSingletonsCherryDrawWidgetStyleKtClosure2(this)
            }
        }
    }
}
