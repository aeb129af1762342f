/*
 * Formats the memo's list-note date with a default-locale SimpleDateFormat. It shows the result as
 * normal-weight Glance text, colored by converting the memo's stored content color through
 * HexToJetpackColor.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.jalvidor.widgettodo.HexToJetpackColor
import com.jalvidor.widgettodo.paper.WidgetConfiguration
import java.text.SimpleDateFormat

/** Shows the note date in the memo's content color. */
internal class HappyBubbleWidgetStyleMakeBodyClosure1x2x1x3(
    private val configuration: WidgetConfiguration
) {

    @Composable
    operator fun invoke() {
        // The pattern gives the abbreviated weekday name in the default locale, two spaces, then
        // two-digit month and day joined by a dot, then the four-digit year.
        val date = SimpleDateFormat("E  MM.dd yyyy").format(configuration.memo.listNote.date)
        Text(
            text = date,
            style = TextStyle(
                color = ColorProvider(HexToJetpackColor.getColor(configuration.memo.appearance.contentColor)),
                fontWeight = FontWeight.Normal
            )
        )
    }
}
