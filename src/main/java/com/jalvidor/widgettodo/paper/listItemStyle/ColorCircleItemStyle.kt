/*
 * Draws one to-do list row: the item text over an underlay, then a small clickable circle image at
 * the end. makeBody reads the index and memo from ListItemConfiguration. The same index picks both
 * the pastel colour and the circle drawable, so the two stay matched across four repeating slots.
 * The delete flag switches the underlay between a strikethrough on finished items and a coloured
 * highlight on every item.
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.ListItemConfiguration
import com.jalvidor.widgettodo.paper.ListItemStyle

/**
 * 带色彩圆圈的列表项样式
 */
class ColorCircleItemStyle(val delete: Boolean = false) : ListItemStyle {

    @Composable
    override fun makeBody(configuration: ListItemConfiguration) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val index = configuration.index
            val memo = configuration.memo

            // Four pastel colours, cycled by index % colors.size.
            val colors = listOf(
                Color(0xFFEAC7C7), Color(0xFFA0C3D2),
                Color(0xFFF7F5E8), Color(0xFFEAE0DA)
            )

            // weight with fill = false lets the text area take only the width it needs, capped at
            // the space left for the spacer and circle. Its children stack at the start, centred
            // vertically.
            Box(
                Modifier
                    .weight(1f, fill = false),
                contentAlignment = Alignment.CenterStart
            ) {
                // 底层背景文字删除线
                if (delete) {
                    if (configuration.finished) {
                        // A 1dp black box sized by the transparent text becomes a line exactly as
                        // wide as the text. CenterStart puts it across the middle, making a
                        // strikethrough.
                        Box(Modifier.height(1.dp).background(Color.Black), Alignment.TopStart) {
                            Text(
                                text = memo.listNote.items[index].things,
                                modifier = Modifier,
                                color = Color.Transparent,
                                fontSize = 18.sp,
                                fontFamily = memo.fontFamily(),
                                maxLines = 1
                            )
                        }
                    }
                } else {
                    // Drawn in the same colour beneath the full text, so the pill is never
                    // narrower than two spaces, even for empty item text.
                    Text(
                        "  ",
                        modifier = Modifier
                            .background(
                                colors[index % colors.size],
                                shape = RoundedCornerShape(6.dp)
                            ),
                        color = Color.Transparent, fontSize = 18.sp,
                        fontFamily = memo.fontFamily(),
                        maxLines = 1
                    )
                    // A transparent copy of the item text in the same font and size, so its
                    // background spans the visible text. For example, index 5 gives 5 % 4 = 1, the
                    // second colour.
                    Text(
                        text = memo.listNote.items[index].things,
                        modifier = Modifier
                            .background(colors[index % colors.size], shape = RoundedCornerShape(6.dp)),
                        color = Color.Transparent, fontSize = 18.sp,
                        fontFamily = memo.fontFamily(),
                        maxLines = 1
                    )
                }

                // Drawn last so the real text sits above the underlay. Finished items show at half
                // opacity.
                Box(
                    Modifier.alpha(if (configuration.finished) 0.5f else 1.0f),
                    Alignment.TopStart
                ) {
                    configuration.itemText()
                }
            }

            Spacer(modifier = Modifier.width(6.dp))

            // 颜色标记
            val colorBox = mapOf(
                0 to arrayOf(R.drawable.border_color_normal_1, R.drawable.border_color_check_1),
                1 to arrayOf(R.drawable.border_color_normal_2, R.drawable.border_color_check_2),
                2 to arrayOf(R.drawable.border_color_normal_3, R.drawable.border_color_check_3),
                3 to arrayOf(R.drawable.border_color_normal_4, R.drawable.border_color_check_4),
            )
            // Centred vertically even though the row aligns its children to the top.
            Box(
                Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically)
                    .clickable(onClick = ColorCircleItemStyleMakeBodyClosure1x2(configuration)),
                Alignment.TopStart
            ) {
                // The second drawable of each pair is used when the stored item is finished, the
                // first otherwise. index % 4 matches the pill colour slot.
                val imgId =
                    if (memo.listNote.items[index].finished) colorBox[configuration.index % 4]!![1] else colorBox[configuration.index % 4]!![0]
                Image(
                    painterResource(id = imgId),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
