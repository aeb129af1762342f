/*
 * Draws one row of a Glance list widget: the item's own content, plus a coloured mark on the left
 * and a 16dp check marker on the right. The item's index picks one of four colour slots, and that
 * slot chooses both the highlight colour and the marker drawable, so the two always match. The
 * delete flag switches between two looks. With it set, finished items get a thin line behind them.
 * Without it, every item gets a rounded colour block. The item's finished flag picks the checked
 * or unchecked marker.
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
import androidx.glance.appwidget.cornerRadius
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
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.WidgetItemConfiguration
import com.jalvidor.widgettodo.paper.WidgetItemStyle

/**
 * Setting delete to true draws a line through finished items instead of a colour block behind each
 * item.
 */
class ColorCircleWidgetItemStyle(val delete: Boolean = false) : WidgetItemStyle {
    @Composable
    override fun makeBody(configuration: WidgetItemConfiguration, modifier: GlanceModifier) {
        Column(
            modifier = modifier.fillMaxWidth().padding(horizontal = 5.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val index = configuration.index
            val memo = configuration.memo

            // The colour slot is index % 4, so index 5 gives slot 1, which is 0xFFA0C3D2.
            val color = listOf(
                Color(0xFFEAC7C7),
                Color(0xFFA0C3D2),
                Color(0xFFF7F5E8),
                Color(0xFFEAE0DA),
            )

            // This weighted spacer takes up the free height above the row, so the row sits at the
            // bottom of the column.
            Spacer(modifier = GlanceModifier.defaultWeight())

            Row(
                modifier = GlanceModifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weighted box takes all the width left over after the 6dp gap and the 16dp
                // marker.
                Box(
                    modifier = GlanceModifier.defaultWeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    if (delete) {
                        // Only finished items draw the line; unfinished items show just their own
                        // content in this mode.
                        if (configuration.memo.listNote.items[configuration.index].finished) {
                            // The box is 1dp high, and its width comes from the transparent text
                            // inside it, so the black line is as long as the item's text.
                            Box(modifier = GlanceModifier.background(Color.Black).height(1.dp)) {
                                Text(
                                    text = memo.listNote.items[index].things,
                                    style = TextStyle(
                                        color = ColorProvider(Color.Transparent),
                                        fontSize = 18.sp
                                    ),
                                )
                            }
                        }
                    } else {
                        // The rounded box is coloured by the item's slot; both texts inside it are
                        // transparent, so only the colour shows, sized by the widest text.
                        Box(
                            modifier = GlanceModifier.background(color[index % color.size])
                                .cornerRadius(6.dp)
                        ) {
                            Text(
                                text = "  ",
                                style = TextStyle(
                                    color = ColorProvider(Color.Transparent),
                                    fontSize = 18.sp
                                ),
                            )
                            Text(
                                text = memo.listNote.items[index].things,
                                style = TextStyle(
                                    color = ColorProvider(Color.Transparent),
                                    fontSize = 18.sp
                                ),
                            )
                        }
                    }
                    // This is drawn last in the box, so it sits on top of the line or the colour
                    // block drawn before it.
                    configuration.item(index)
                }

                Spacer(modifier = GlanceModifier.width(6.dp))

                // Per colour slot: unchecked and checked marker drawables
                val res = mapOf(
                    0 to arrayOf(R.drawable.border_color_normal_1, R.drawable.border_color_check_1),
                    1 to arrayOf(R.drawable.border_color_normal_2, R.drawable.border_color_check_2),
                    2 to arrayOf(R.drawable.border_color_normal_3, R.drawable.border_color_check_3),
                    3 to arrayOf(R.drawable.border_color_normal_4, R.drawable.border_color_check_4)
                )
                Box {
                    Image(
                        provider = ImageProvider(
                            if (memo.listNote.items[index].finished) {
                                // Using index % 4 maps any non-negative index to a key from 0 to
                                // 3, so the lookup finds an entry. For example, finished item 6
                                // uses slot 2's checked drawable.
                                res[configuration.index % 4]!![1]
                            } else {
                                res[configuration.index % 4]!![0]
                            }
                        ),
                        contentDescription = null,
                        modifier = GlanceModifier.size(16.dp)
                    )
                }
            }
        }
    }
}
