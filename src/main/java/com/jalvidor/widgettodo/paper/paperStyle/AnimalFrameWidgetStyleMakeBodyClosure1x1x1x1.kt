/*
 * Draws one row of an animal-frame widget body in Glance. A bottom-aligned box stacks the
 * configuration's title content with a 1dp-high strip that holds the memo title. A weighted spacer
 * then pushes the memo's date description to the row's far end. Colors are hex strings turned into
 * colors by HexToJetpackColor. invoke must be given the enclosing RowScope.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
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

import com.jalvidor.widgettodo.HexToJetpackColor
import com.jalvidor.widgettodo.paper.WidgetConfiguration

internal class AnimalFrameWidgetStyleMakeBodyClosure1x1x1x1(
    private val configuration: WidgetConfiguration,
    private val style: AnimalFrameWidgetStyle,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Box draws its children on top of each other in order, so title() goes underneath the
        // strip, and both are aligned to the bottom centre.
        Box(
            modifier = GlanceModifier,
            contentAlignment = Alignment.BottomCenter,
        ) {
            configuration.title()
            Box(
                modifier = GlanceModifier
                    .height(1.dp)
                    .background(HexToJetpackColor.getColor(configuration.memo.appearance.contentColor)),
            ) {
                Text(
                    text = configuration.memo.title,
                    style = TextStyle(
                        color = ColorProvider(HexToJetpackColor.getColor(style.appearance.contentColor)),
                        fontSize = style.titleSize,
                        fontWeight = FontWeight.Normal,
                    )
                )
            }
        }
        // defaultWeight is only available inside RowScope
        Spacer(modifier = with(rowScope) { GlanceModifier.defaultWeight() }
            .height(1.dp))
        // This text sets no font size, so it takes Glance's default rather than style.titleSize.
        Text(
            text = configuration.memo.dateDesc(),
            style = TextStyle(
                color = ColorProvider(HexToJetpackColor.getColor(style.appearance.contentColor)),
                fontWeight = FontWeight.Normal,
            )
        )
    }
}
