/*
 * Renders one numbered to-do row for a Glance widget. The row shows a 1-based number, then the
 * item's own content drawn over a decorative background strip, then a 16 dp icon showing whether
 * the item is finished. The index and memo come from the WidgetItemConfiguration passed to
 * makeBody, and that configuration's item callback draws the row content.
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
import androidx.glance.text.Text
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

class ObjectNumberWidgetItemStyle : WidgetItemStyle {
    @Composable
    override fun makeBody(configuration: WidgetItemConfiguration, modifier: GlanceModifier) {
        Column(
            modifier = modifier.fillMaxWidth()
                .padding(horizontal = 5.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val index = configuration.index
            val memo = configuration.memo

            val images = arrayListOf(
                R.drawable.object_item_background_1,
                R.drawable.object_item_background_2,
                R.drawable.object_item_background_3,
                R.drawable.object_item_background_4,
                R.drawable.object_item_background_5,
                R.drawable.object_item_background_6
            )

            // The weighted spacer takes the column's leftover height, so the row sits at the
            // bottom of the space it is given.
            Spacer(modifier = GlanceModifier.defaultWeight())

            Row(
                modifier = GlanceModifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The index is zero-based, so index 0 is shown as "1.".
                Text(text = "${configuration.index + 1}.")
                // This weighted box fills the width between the number and the check icon. Its
                // children are stacked, so later children draw on top of earlier ones.
                Box(
                    modifier = GlanceModifier.defaultWeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Background images repeat cyclically by item index
                    Box(modifier = GlanceModifier.fillMaxWidth().padding(vertical = 2.dp)) {
                        // With six backgrounds, index 7 gives 7 % 6 = 1, which is the second
                        // image. A negative index would give a negative remainder and fail the
                        // lookup.
                        Image(
                            provider = ImageProvider(images[index % images.size]),
                            contentDescription = null,
                            modifier = GlanceModifier.height(30.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }

                    // The item content is added after the image so it draws on top of the
                    // background.
                    configuration.item(index)
                }

                Spacer(GlanceModifier.width(6.dp))

                Box {
                    // The index must be valid for memo.listNote.items, or this lookup throws.
                    Image(
                        provider = ImageProvider(
                            if (memo.listNote.items[index].finished) R.drawable.object_check
                            else R.drawable.object_uncheck
                        ),
                        contentDescription = null, modifier = GlanceModifier.size(16.dp)
                    )
                }
            }
        }
    }
}
