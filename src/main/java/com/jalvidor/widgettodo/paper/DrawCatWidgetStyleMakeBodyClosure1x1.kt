/*
 * Draws the memo's list items as a checklist that fills the widget. Each item gets a check or
 * uncheck icon wired to configuration.memoClick, the content that configuration.item composes for
 * the same index, and a thin decorative line beneath. The index is the only link between the icon,
 * the content, the click and the line drawable. An empty item list composes an empty padded
 * column.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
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

/**
 * Implements the composable function type itself, so a caller can construct it with a
 * configuration and then call it like a lambda; it holds no other state.
 */
internal class DrawCatWidgetStyleMakeBodyClosure1x1(private val configuration: WidgetConfiguration) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = GlanceModifier.fillMaxSize()
        ) {
            // Insets the list 10dp on each side and 12dp from the bottom before the items are laid
            // out.
            Box(
                modifier = GlanceModifier.fillMaxSize().padding(bottom = 12.dp)
                    .padding(horizontal = 10.dp)
            ) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .cornerRadius(10.dp)
                ) {
                    val memo = configuration.memo
                    // Items are read from configuration.memo on every composition, so the list
                    // shown follows whatever the configuration holds at that time.
                    memo.listNote.items.forEach { item ->
                        val index = memo.listNote.items.indexOf(item)
                        // Weighted columns split the height left after padding equally, so with
                        // four items each gets a quarter, and more items make each row shorter.
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .defaultWeight()
                        ) {
                            Row(
                                modifier = GlanceModifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box {
                                    // The finished flag picks the drawable, and tapping the 16dp
                                    // icon passes this index to memoClick.
                                    Image(
                                        contentDescription = null,
                                        provider = ImageProvider(
                                            if (memo.listNote.items[index].finished) R.drawable.drawcat_check
                                            else R.drawable.drawcat_uncheck
                                        ),
                                        modifier = GlanceModifier
                                            .size(16.dp)
                                            .clickable { configuration.memoClick(index) }
                                    )
                                }
                                Spacer(modifier = GlanceModifier.width(6.dp))
                                // Takes the width left after the 16dp icon and the 6dp spacer, and
                                // places the item content vertically centered at the start.
                                Box(
                                    modifier = GlanceModifier.defaultWeight(),
                                    contentAlignment = Alignment.CenterStart
                                ) {
                                    configuration.item(index)
                                }
                            }
                            // The eight line drawables are rebuilt for each item, and their count
                            // sets the cycle length used below.
                            val lines = ArrayList<Int>().apply {
                                add(R.drawable.drawcat_line_1)
                                add(R.drawable.drawcat_line_2)
                                add(R.drawable.drawcat_line_3)
                                add(R.drawable.drawcat_line_4)
                                add(R.drawable.drawcat_line_5)
                                add(R.drawable.drawcat_line_6)
                                add(R.drawable.drawcat_line_7)
                                add(R.drawable.drawcat_line_8)
                            }
                            // For example, item 9 uses 9 % 8 = 1, which is drawcat_line_2, the
                            // same line as item 1; the strip is 3dp high and inset 20dp from the
                            // start.
                            Box(modifier = GlanceModifier.fillMaxWidth().padding(start = 20.dp).height(3.dp)) {
                                // Line drawables repeat in turn by item index
                                val line = lines[index % lines.size]
                                // FillBounds stretches the drawable to the strip's full width and
                                // height, ignoring its aspect ratio.
                                Image(
                                    contentDescription = null,
                                    provider = ImageProvider(
                                        line
                                    ),
                                    modifier = GlanceModifier.fillMaxSize(),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                            Spacer(modifier = GlanceModifier.height(10.dp))
                        }
                    }
                }
            }
        }
    }
}
