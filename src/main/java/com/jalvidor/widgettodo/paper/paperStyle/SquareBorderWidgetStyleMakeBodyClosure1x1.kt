/*
 * Draws one row of a square-bordered memo widget: a bold "TITLE: " label, the title area with an
 * underline, a flexible gap, then a bold "DATE: " label and the memo's date with its own
 * underline. Each underline is a 2dp black box whose width comes from a transparent copy of the
 * text above it, so the line spans the text's width.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.paper.WidgetConfiguration

/**
 * Built with the style sizes, configuration and memo, then called like a function from inside a
 * Row.
 */
internal class SquareBorderWidgetStyleMakeBodyClosure1x1(
    private val style: SquareBorderWidgetStyle,
    private val configuration: WidgetConfiguration,
    private val memo: Memo
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // defaultWeight is only available in RowScope, so the body runs with the row scope as
        // receiver.
        with(rowScope) {
            Text(
                text = "TITLE: ",
                style = TextStyle(
                    color = ColorProvider(Color.Black),
                    fontSize = style.titleSize,
                    fontWeight = FontWeight.Bold
                )
            )
            // Takes a weighted share of the leftover row width, and its stacked children align to
            // the bottom centre so the underline lies under the title.
            Box(
                modifier = GlanceModifier.defaultWeight(),
                contentAlignment = Alignment.BottomCenter
            ) {
                configuration.title()
                Box(
                    modifier = GlanceModifier
                        .height(2.dp)
                        .background(Color.Black)
                ) {
                    // Invisible text gives the black 2dp box the title's width; only the box's
                    // colour shows.
                    Text(
                        // Placeholder
                        text = memo.listNote.title,
                        modifier = GlanceModifier.height(1.dp),
                        style = TextStyle(
                            fontSize = style.titleSize,
                            color = ColorProvider(Color.Transparent)
                        )
                    )
                }
            }
            // Same default weight as the title box, so the two split the free width evenly.
            Spacer(modifier = GlanceModifier.defaultWeight())
            Text(
                text = "DATE: ",
                style = TextStyle(
                    color = ColorProvider(Color.Black),
                    fontSize = style.titleSize,
                    fontWeight = FontWeight.Bold
                )
            )
            // Not weighted, so it wraps the date, and bottom-start places the underline at the
            // date's left edge.
            Box(modifier = GlanceModifier, contentAlignment = Alignment.BottomStart) {
                Text(
                    text = configuration.memo.dateDesc(),
                    style = TextStyle(
                        color = ColorProvider(Color.Black),
                        fontSize = style.titleSize,
                        fontWeight = FontWeight.Bold
                    )
                )
                Box(
                    modifier = GlanceModifier
                        .height(2.dp)
                        .background(Color.Black)
                ) {
                    // Same text and style as the visible date, so the underline matches the drawn
                    // date's width exactly.
                    Text(
                        // Placeholder
                        text = configuration.memo.dateDesc(),
                        style = TextStyle(
                            color = ColorProvider(Color.Transparent),
                            fontSize = style.titleSize,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }
}
