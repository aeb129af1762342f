/*
 * Lays out one widget list item as a full-width column, padded 5dp on each side and centered
 * horizontally; ImageCheckWidgetItemStyleMakeBodyClosure, built from the item configuration and
 * this style's images, colors and side flag, supplies the contents.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

class ImageCheckWidgetItemStyle(
    var normalImage: Int = R.drawable.circle, // 未完成图片
    var checkImage: Int = R.drawable.circle_checked, // 完成图片
    var lineColor: Long = 0xFFE1C1A9, // 分割线颜色
    var deleteLine: Long = 0xFF000000, // 删除线颜色
    var leftCheck: Boolean = true, // 勾选图在左边
) : WidgetItemStyle {

    @Composable
    override fun makeBody(
        configuration: WidgetItemConfiguration,
        modifier: GlanceModifier
    ) {
        // The caller's modifier is extended rather than replaced, so its settings apply before the
        // width and padding added here.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The closure is called with the ColumnScope receiver, so whatever it emits is placed
            // inside this column.
            ImageCheckWidgetItemStyleMakeBodyClosure(configuration, this@ImageCheckWidgetItemStyle)(this)
        }
    }
}
