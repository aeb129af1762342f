/*
 * Draws a memo's list note as a Glance widget body: an empty 60dp top row, then one row per item,
 * then a footer with a star icon and the note's date. Each item row shows the view from
 * configuration.item(index) beside a star image whose click action comes from
 * configuration.memoClick(index). Items split the middle area evenly, and finished items get a
 * gray line drawn over their text.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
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
import androidx.glance.text.FontStyle
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.jalvidor.widgettodo.R
import java.text.SimpleDateFormat

/**
 * 类似便利贴的几何样式
 */
class YellowStarWidgetStyle : WidgetPaperStyle {
    @Composable
    override fun makeBody(configuration: WidgetConfiguration) {
        Column(GlanceModifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            // This row is left empty, so it only reserves 60dp of blank space above the list.
            Row(GlanceModifier.height(60.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            }
            val memo = configuration.memo
            // The weight lets the list fill all the height left over after the 60dp top row and
            // the 18dp footer.
            Column(GlanceModifier.fillMaxWidth().defaultWeight(), horizontalAlignment = Alignment.Start) {
                for (item in memo.listNote.items) {
                    // indexOf returns the first element equal to item, so two equal items would
                    // both use the first one's index.
                    val index = memo.listNote.items.indexOf(item)
                    // Every item column has the same weight, so the rows share the list area
                    // evenly whatever the item count.
                    Column(GlanceModifier.fillMaxWidth().defaultWeight(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Row(GlanceModifier.fillMaxWidth().padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                            Box(GlanceModifier.defaultWeight(), contentAlignment = Alignment.CenterStart) {
                                // Only true takes this branch; false or null falls to the else
                                // branch.
                                if (memo.listNote.items[index].finished == true) { //设置透明度可以显示删除线
                                    configuration.item(index)
                                    // The transparent text only gives the 1dp gray bar its width;
                                    // the CenterStart box stacks the bar over the item's text at
                                    // its vertical center.
                                    Text(memo.listNote.items[index].things, GlanceModifier.height(1.dp).background(Color.Gray), style = TextStyle(color = ColorProvider(Color.Transparent), fontSize = 18.sp))
                                } else {
                                    configuration.item(index)
                                }
                            }
                            Spacer(GlanceModifier.width(6.dp))
                            Box {
                                // The star shows the checked or unchecked drawable from the item's
                                // finished flag, and tapping it fires memoClick for this index.
                                Image(
                                    ImageProvider(if (memo.listNote.items[index].finished == true) R.drawable.yellow_star else R.drawable.yellow_star_uncheck),
                                    contentDescription = null,
                                    modifier = GlanceModifier.size(16.dp).clickable(configuration.memoClick(index))
                                )
                            }
                        }
                        Spacer(GlanceModifier.height(10.dp))
                    }
                }
            }
            Row(GlanceModifier.fillMaxWidth().padding(horizontal = 12.dp).height(18.dp)) {
                Image(ImageProvider(R.drawable.yellow_star), null, GlanceModifier.width(12.dp))
                Spacer(GlanceModifier.defaultWeight())
                // A new formatter is made on each composition with the default locale; the date
                // must be a Date or a millisecond Number, or format throws.
                val format = SimpleDateFormat("yyyy-MM/dd").format(memo.listNote.date)
                Text(format, style = TextStyle(fontSize = 12.sp, fontStyle = FontStyle.Italic))
            }
        }
    }

}
