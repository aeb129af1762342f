/*
 * Draws one to-do row in a Glance app widget, with the item's content on the left and a 16 dp star
 * on the right. The row reads its item from configuration.memo.listNote.items at
 * configuration.index, so that index must be valid for the list or every lookup here throws. The
 * item's finished flag drives two things: a gray line drawn over the content and which star image
 * is shown. Content itself comes from configuration.item in both states.
 */
package com.jalvidor.widgettodo.paper.widgetItemStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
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
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

class YellowStartWidgetItemStyle : WidgetItemStyle {

    @Composable
    override fun makeBody(
        configuration: WidgetItemConfiguration,
        modifier: GlanceModifier
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val itemIndex = configuration.index
            val memo = configuration.memo

            // The weighted spacer takes any spare height above the row, so in a taller column the
            // row sits at the bottom, just above the 5 dp gap.
            Spacer(modifier = GlanceModifier.defaultWeight())

            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weighting this box gives it all row width left after the 6 dp gap and the star,
                // which keeps the star at the trailing edge.
                Box(
                    modifier = GlanceModifier.defaultWeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Box stacks its children, so for finished items the Text below is drawn on
                    // top of the item content, centered vertically by CenterStart.
                    if (memo.listNote.items[itemIndex].finished) {
                        configuration.item(itemIndex)
                        // Invisible text sized like the item, drawn as a thin gray strike-through line
                        Text(
                            text = memo.listNote.items[itemIndex].things,
                            modifier = GlanceModifier
                                .height(1.dp)
                                .background(Color.Gray),
                            style = TextStyle(
                                color = ColorProvider(Color.Transparent),
                                fontSize = 18.sp,
                            )
                        )
                    } else {
                        configuration.item(itemIndex)
                    }
                }

                Spacer(modifier = GlanceModifier.width(6.dp))

                Box {
                    // The star is filled when the item is finished and unchecked otherwise; a null
                    // contentDescription gives it no accessibility label.
                    Image(
                        provider = when (memo.listNote.items[itemIndex].finished) {
                            true -> {
                                ImageProvider(R.drawable.yellow_star)
                            }

                            else -> {
                                ImageProvider(R.drawable.yellow_star_uncheck)
                            }
                        },
                        contentDescription = null,
                        modifier = GlanceModifier.size(16.dp)
                    )
                }
            }
            // Fixed 5 dp gap below the row.
            Spacer(modifier = GlanceModifier.height(5.dp))
        }

    }
}
