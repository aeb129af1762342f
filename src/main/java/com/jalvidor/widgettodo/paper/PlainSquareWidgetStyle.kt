/*
 * Draws a Glance widget body as a titled checklist: a 50dp header holds the configuration's title,
 * and below it a padded, rounded panel lists every memo item. Each item becomes a row with its
 * content on the left and a 16dp checkbox on the right, then a gray divider and a 10dp gap. Both
 * the row content and the checkbox's click action are looked up by the item's index in the list.
 */
package com.jalvidor.widgettodo.paper

import android.annotation.SuppressLint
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
import androidx.glance.layout.Column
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
 * When background is true the item panel is filled white, otherwise it stays transparent, and the
 * 10dp corner radius applies either way.
 */
class PlainSquareWidgetStyle(var background: Boolean = false) : WidgetPaperStyle {
    @SuppressLint("RestrictedApi")
    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Column(
            GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(GlanceModifier.height(50.dp), contentAlignment = Alignment.Center) {
                configuration.title()
            }

            // Padding is applied in two steps, 12dp at the bottom and 10dp on each side, so the
            // panel stays clear of the widget's lower and side edges.
            Box(
                GlanceModifier.fillMaxSize()
                    .padding(
                        bottom = 12.dp
                    )
                    .padding(
                        horizontal = 10.dp
                    )
            ) {
                Column(
                    GlanceModifier.fillMaxSize()
                        .background(if (background) Color.White else Color.Transparent)
                        .cornerRadius(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    val memo = configuration.memo
                    memo.listNote.items.forEach { item ->
                        val index = memo.listNote.items.indexOf(item)
                        // defaultWeight makes every item share the panel's height equally, so with
                        // four items each takes a quarter, and rows shrink as items are added.
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = GlanceModifier.fillMaxWidth().padding(5.dp, 0.dp)
                            ) {
                                // The weighted box takes all the width left after the 16dp
                                // checkbox and the 6dp spacer, which keeps every checkbox at the
                                // right edge.
                                Box(GlanceModifier.defaultWeight(), contentAlignment=Alignment.CenterStart) {
                                    configuration.item(index)
                                }
                                Box {
                                    // A finished item shows square_check and an unfinished one
                                    // shows square, and only this image carries the click action
                                    // from memoClick.
                                    Image(
                                        provider = ImageProvider(
                                            if (memo.listNote.items[index].finished) R.drawable.square_check else R.drawable.square),
                                        contentDescription = null,
                                        modifier = GlanceModifier.size(16.dp)
                                            .clickable(configuration.memoClick(index))
                                    )
                                }
                                Spacer(GlanceModifier.width(6.dp))
                            }
                            // divider line under each item
                            Box(GlanceModifier.fillMaxWidth().padding(5.dp, 0.dp).height(1.dp).background(Color.Gray)) {
                            }
                            Spacer(GlanceModifier.height(10.dp))
                        }
                    }
                }
            }
        }
    }
}
