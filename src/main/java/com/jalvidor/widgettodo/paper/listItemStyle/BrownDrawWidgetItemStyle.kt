/*
 * Renders one to-do list entry for a Glance app widget in a brown drawn look: a check icon, then
 * the entry's content with a thin line under it. The class implements WidgetItemStyle, so a caller
 * passes a WidgetItemConfiguration holding the memo, the entry's index and an item composable.
 * makeBody reads the finished flag from memo.listNote.items at that index to pick the checked or
 * unchecked icon, so the index must lie within that list.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

class BrownDrawWidgetItemStyle : WidgetItemStyle {
    @Composable
    override fun makeBody(configuration: WidgetItemConfiguration, modifier: GlanceModifier) {
        Column(
            modifier = modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val memo = configuration.memo
            val index = configuration.index

            // The weighted spacer pushes the row to the bottom of the column, leaving the 5 dp
            // spacer below as the only gap under it.
            Spacer(modifier = GlanceModifier.defaultWeight())
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box {
                    Image(
                        provider = ImageProvider(if (memo.listNote.items[index].finished) R.drawable.brown_checked else R.drawable.brown_uncheck),
                        contentDescription = null,
                        modifier = GlanceModifier.size(14.dp)
                    )
                }

                Spacer(modifier = GlanceModifier.width(6.dp))
                // BottomStart stacks the 1.5 dp line row over the bottom edge of the content box,
                // whose 2 dp bottom padding keeps the text just above the line.
                Box (
                    contentAlignment = Alignment.BottomStart
                ) {
                    Box (
                        modifier = GlanceModifier
                            .padding(bottom = 2.dp)
                    ) {
                        configuration.item(index)
                    }

                    Row (
                        modifier = GlanceModifier
                            .height(1.5.dp)
                    ) {
                        ComposableSingletonsBrownDrawWidgetItemStyleKt.brokenLineRow(this)
                    }
                }
            }

            Spacer(modifier = GlanceModifier.height(5.dp))
        }
    }
}
