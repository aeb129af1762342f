/*
 * Builds one row of a Glance widget list: a 16dp check image and the item's content with a 6dp
 * gap, placed left or right of each other as the style says. The item at index in
 * memo.listNote.items decides, through its finished flag, which image shows and whether a line is
 * drawn across the content. invoke must run inside a Row, since the content box takes its weight
 * from that RowScope.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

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
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration

// 行内容
internal class ImageCheckWidgetItemStyleMakeBodyClosure1x1(
    private val style: ImageCheckWidgetItemStyle,
    private val memo: Memo,
    private val index: Int,
    private val configuration: WidgetItemConfiguration
) {

    /**
     * index must be a valid position in memo.listNote.items, because every lookup reads that list
     * directly.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        val checkView = @Composable {
            Box {
                Image(
                    provider = ImageProvider(
                        resId = if (memo.listNote.items[index].finished) {
                            style.checkImage
                        } else {
                            style.normalImage
                        },
                    ),
                    contentDescription = null,
                    modifier = GlanceModifier.size(16.dp)
                )
            }
        }

        val textView = @Composable {
            Box(
                modifier = with(scope) { GlanceModifier.defaultWeight() },
                contentAlignment = Alignment.BottomStart
            ) {
                if (memo.listNote.items[index].finished) {
                    // The transparent 18sp text is clipped to 1dp high, so its deleteLine
                    // background paints a line as wide as the item text, centred over the content.
                    Box(
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        (configuration.item(index))

                        // 删除线
                        Text(
                            text = memo.listNote.items[index].things,
                            modifier = GlanceModifier
                                .height(1.dp)
                                .background(color = Color(style.deleteLine)),
                            style = TextStyle(color = ColorProvider(Color.Transparent), fontSize = 18.sp)
                        )
                    }
                } else {
                    configuration.item(index)
                }

                // 分割线
                Box(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(style.lineColor))
                ) {}
            }
        }

        // Only the order changes here; the 6dp spacer stays between image and content.
        if (style.leftCheck) {
            checkView()
            Spacer(GlanceModifier.width(6.dp))
            textView()
        } else {
            textView()
            Spacer(GlanceModifier.width(6.dp))
            checkView()
        }
    }
}
