/*
 * Renders one list entry of a Glance widget in the drawcat look: a check image chosen by the
 * item's finished flag, then the item content, then a hand-drawn underline beneath it. The
 * configuration's index drives both the finished lookup and which underline image is shown. The
 * caller's modifier is applied to the outer column, which is stretched to full width.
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
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

class DrawCatWidgetItemStyle : WidgetItemStyle {

    @Composable
    override fun makeBody(configuration: WidgetItemConfiguration, modifier: GlanceModifier) {

        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            val index = configuration.index
            val memo = configuration.memo

            // The weighted spacer takes any spare column height, so the row and the underline sit
            // at the bottom of the entry.
            Spacer(GlanceModifier.defaultWeight())

            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box {
                    // The index must be a valid position in memo.listNote.items; its finished flag
                    // picks the checked or unchecked drawing, shown at 16dp.
                    Image(
                        provider = ImageProvider(
                            if (memo.listNote.items[index].finished) R.drawable.drawcat_check
                            else R.drawable.drawcat_uncheck
                        ),
                        contentDescription = null,
                        modifier = GlanceModifier.size(16.dp)
                    )
                }

                Spacer(GlanceModifier.width(6.dp))

                // defaultWeight gives the content box all the row width left after the 16dp icon
                // and the 6dp gap.
                Box(
                    modifier = GlanceModifier.defaultWeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    configuration.item(index)
                }
            }

            val drawable = arrayListOf(
                R.drawable.drawcat_line_1,
                R.drawable.drawcat_line_2,
                R.drawable.drawcat_line_3,
                R.drawable.drawcat_line_4,
                R.drawable.drawcat_line_5,
                R.drawable.drawcat_line_6,
                R.drawable.drawcat_line_7,
                R.drawable.drawcat_line_8
            )

            // Underline drawable cycles through the set by item index
            Box(modifier = GlanceModifier.fillMaxWidth().padding(start = 20.dp).height(3.dp)) {
                // FillBounds stretches the drawing to the box's full width and 3dp height. For
                // example, index 10 gives 10 % 8 = 2, so drawcat_line_3 is used.
                Image(
                    provider = ImageProvider(drawable[index % drawable.size]),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }

            // Adds a fixed 5dp margin under the underline.
            Spacer(GlanceModifier.height(5.dp))
        }
    }
}
