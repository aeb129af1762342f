/*
 * Lays out a memo as a column of three parts: the title, then the content, then the memo's date.
 * The title row is inset by imageSize on each side. The content box is weighted, so it fills the
 * height between title and date.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.jalvidor.widgettodo.HexToJetpackColor
import com.jalvidor.widgettodo.paper.WidgetConfiguration

import java.text.SimpleDateFormat

@Composable
fun ColumnScope.HappyDuckWidgetStyleMakeBodyClosure1x2x1(imageSize: Dp, configuration: WidgetConfiguration) {
    // The horizontal inset equals imageSize, so a wider image size leaves less room for the title.
    Row(modifier = GlanceModifier.padding(horizontal = imageSize), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = GlanceModifier, contentAlignment = Alignment.BottomCenter) {
            configuration.title()
        }
    }
    // The weight gives content all the height the title and date rows don't use, which keeps the
    // date at the bottom.
    Box(modifier = GlanceModifier.defaultWeight()) {
        configuration.content()
    }
    Box(modifier = GlanceModifier, contentAlignment = Alignment.Center) {
        val pattern = "E  MM.dd yyyy"
        val formatter = SimpleDateFormat(pattern)
        // With pattern "E  MM.dd yyyy" in the default locale, Tuesday 5 March 2024 prints as "Tue
        // 03.05 2024", with two spaces after the day name.
        Text(formatter.format(configuration.memo.listNote.date), style = TextStyle(
            color = ColorProvider(HexToJetpackColor.getColor(((configuration.memo.appearance.contentColor))),
            ),
            fontWeight = FontWeight.Normal
        ))
    }
}
