/*
 * Builds one checklist row of a memo widget: the item at index, drawn by the configuration over a
 * rounded highlight bar, followed by a checkbox image that shows whether the item is finished and
 * reports clicks. It is a composable RowScope lambda whose invoke gets the row scope as a
 * parameter. The index selects both the note item and the highlight color, so it must be a valid
 * position in memo.listNote.items.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Memo

internal class SquareBorderWidgetStyleMakeBodyClosure1x2x1x1x1x1(
    private val colors: List<Color>,
    private val index: Int,
    private val configuration: WidgetConfiguration,
    private val memo: Memo
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Weighted so the item area takes all width left after the 6 dp spacer and the checkbox,
        // which keeps the checkbox at the end of the row.
        Box(
            modifier = with(rowScope) { GlanceModifier.defaultWeight() },
            contentAlignment = Alignment.BottomStart
        ) {
            // Color cycles through the list by index: with three colors, item 4 gets colors[1]. An
            // empty list makes the modulo throw ArithmeticException. The bar is declared before
            // the item so the text is drawn on top, and BottomStart puts the 8 dp bar under its
            // lower part.
            Box(
                modifier = GlanceModifier
                    .background(colors[index % colors.size])
                    .height(8.dp)
                    .cornerRadius(3.dp)
            ) {
                // Invisible text gives the highlight bar the width of the item
                Text(
                    text = memo.listNote.items[index].things,
                    style = TextStyle(color = ColorProvider(Color.Transparent))
                )
            }
            configuration.item(index)
        }
        Spacer(modifier = GlanceModifier.width(6.dp))
        Box {
            // Shows square_check when the item is finished and square otherwise; a click passes
            // this item's index to configuration.memoClick, which decides what happens next.
            Image(
                provider = ImageProvider(if (memo.listNote.items[index].finished) R.drawable.square_check else R.drawable.square),
                contentDescription = null,
                modifier = GlanceModifier
                    .size(16.dp)
                    .clickable { configuration.memoClick.invoke(index) }
            )
        }
    }
}
