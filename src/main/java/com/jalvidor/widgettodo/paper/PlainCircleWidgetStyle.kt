/*
 * Draws a widget body with a 50dp title band above a checklist, in which each item row shows a
 * circle icon that reflects whether the item is finished and a gray line struck through finished
 * items. Layout data and callbacks come from the given configuration: title and item draw the
 * text, memo supplies the items, and memoClick receives the tapped item's index.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.defaultWeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.jalvidor.widgettodo.R

class PlainCircleWidgetStyle : WidgetPaperStyle {
    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Column(
            GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title band has a fixed height, so the list below always starts at the same
            // offset whatever the title draws.
            Box(
                GlanceModifier.height(50.dp),
                contentAlignment = Alignment.Center,
            ) {
                configuration.title()
            }

            // The list takes the rest of the height, keeping 12dp clear at the bottom.
            Column(
                GlanceModifier
                    .fillMaxSize()
                    .padding(bottom = 12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                val memo = configuration.memo
                memo.listNote.items.forEach { item ->
                    val index = memo.listNote.items.indexOf(item)
                    // defaultWeight splits the list's height evenly among all item rows, so rows
                    // shrink as items are added.
                    Column(
                        GlanceModifier.fillMaxWidth().defaultWeight(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            GlanceModifier.fillMaxWidth().padding(horizontal = 10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box {
                                // A finished item shows the checked circle, any other item shows
                                // the plain circle; tapping the 16dp icon passes this row's index
                                // to memoClick.
                                Image(
                                    provider = ImageProvider(
                                        if (memo.listNote.items[index].finished) R.drawable.circle_checked
                                        else R.drawable.circle
                                    ),
                                    null,
                                    GlanceModifier.size(16.dp)
                                        .clickable { configuration.memoClick(index) }
                                )
                            }
                            Spacer(GlanceModifier.width(6.dp))
                            if (memo.listNote.items[index].finished) {
                                // The Box stacks the strike line over the drawn item, both aligned
                                // to the start so the line begins where the text begins.
                                Box(contentAlignment = Alignment.CenterStart) {
                                    configuration.item(index)
                                    // Transparent text sized like the item, drawn as a 1dp gray strike line
                                    val content = memo.listNote.items[index].things
                                    // The strike line's width comes from measuring the item text
                                    // at this size, so a longer item gets a longer line.
                                    val textSize = 18.sp
                                    val transparentStyle = TextStyle(
                                        color = ColorProvider(Color.Transparent),
                                        fontSize = textSize
                                    )
                                    // The 1dp height cuts the invisible text down to a thin band,
                                    // and only the gray background of that band shows.
                                    Text(
                                        text = content,
                                        GlanceModifier
                                            .height(1.dp)
                                            .background(Color.Gray),
                                        style = transparentStyle
                                    )
                                }
                            } else {
                                configuration.item(index)
                            }
                        }
                        // Adds a fixed 10dp gap under each row inside its weighted share.
                        Spacer(GlanceModifier.height(10.dp))
                    }
                }
            }
        }
    }
}
