/*
 * Renders a RichElement as a Glance grid of text cells. A height-filling Column holds element.row
 * rows, and each row holds element.column cells taken from the flat elements list in row-major
 * order. Each cell is a Box aligned by its text style's alignment, wrapping a padded Text whose
 * color, font size and text alignment also come from that style.
 */
@file:JvmName("RichElementWidgetViewKt")

package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.jalvidor.widgettodo.HexToJetpackColor
import com.jalvidor.widgettodo.model.RichElement

@Composable
fun RichElementWidgetView(element: RichElement = TestElement()) {
    Column(modifier = GlanceModifier.fillMaxHeight()) {
        for (i in 0 until element.row) {
            // Every row gets the default weight, so the rows split the column's height evenly.
            Row(modifier = GlanceModifier.defaultWeight().fillMaxWidth()) {
                for (j in 0 until element.column) {
                    // Row-major lookup, e.g. column = 3, i = 1, j = 2 gives index 5; elements must
                    // hold at least row × column entries or this index throws.
                    val textElement = element.elements[j + i * element.column]
                    // Cells without a fixed width share the row's remaining width equally by
                    // weight.
                    var modifier = GlanceModifier.fillMaxHeight().defaultWeight()
                    // A given column space fixes the cell width instead of sharing the row weight.
                    if (element.columnSpace.size > j && element.columnSpace[j] != null) {
                        modifier = GlanceModifier.fillMaxHeight().width(element.columnSpace[j]!!.dp)
                    }
                    Box(
                        modifier = modifier,
                        contentAlignment = textElement.textStyle.align.glanceLayoutAlign(),
                    ) {
                        // Single-line cells fill only the width and stop at one line, while the
                        // others fill the whole box and allow any number of lines.
                        Text(
                            modifier =
                                (if (textElement.singleLine) GlanceModifier.fillMaxWidth() else GlanceModifier.fillMaxSize())
                                    .padding(2.dp),
                            maxLines = if (textElement.singleLine) 1 else Int.MAX_VALUE,
                            text = textElement.text,
                            style =
                                TextStyle(
                                    color = ColorProvider(HexToJetpackColor.getColor(textElement.textStyle.textColor)),
                                    fontSize = textElement.textStyle.fontSize.sp,
                                    textAlign = textElement.textStyle.align.widgetTextAlign(),
                                ),
                        )
                    }
                }
            }
        }
    }
}
