/*
 * Draws one row of a Glance widget list. A weighted spacer pushes the content to the bottom of the
 * column. The row then shows a 16dp icon, picked by whether the item at the given index is
 * finished, a 6dp gap, and the configuration's own item content with a 1dp line drawn along its
 * bottom. A 5dp spacer closes the row.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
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
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

// index:行号，从0开始
// finish:是否完成
// note:ListNote
class CrownTitleWidgetItemStyle : WidgetItemStyle {

    @SuppressLint("RestrictedApi")
    @Composable
    override fun makeBody(configuration: WidgetItemConfiguration, modifier: GlanceModifier) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val index = configuration.index
            val memo = configuration.memo
            // The weighted spacer takes whatever column height is left, so the row below sits at
            // the bottom of the space the caller's modifier gives.
            Spacer(modifier = GlanceModifier.defaultWeight())
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box {
                    // The index must lie within memo.listNote.items, or this lookup throws.
                    Image(
                        provider = ImageProvider(if (memo.listNote.items[index].finished) R.drawable.crow_flower else R.drawable.crow_flower_uncheck),
                        contentDescription = null,
                        modifier = GlanceModifier.size(16.dp)
                    )
                }
                Spacer(modifier = GlanceModifier.width(6.dp))
                // BottomStart pins the 1dp box to the bottom-left corner. Because it is drawn
                // after the item content, it sits on top as an underline across the box's width.
                Box(contentAlignment = Alignment.BottomStart) {
                    configuration.item(index)
                    Box(modifier = GlanceModifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFFAE3E3))) {
                    }
                }
            }
            // This gap below the underline keeps consecutive rows apart.
            Spacer(modifier = GlanceModifier.height(5.dp))
        }

    }
}
