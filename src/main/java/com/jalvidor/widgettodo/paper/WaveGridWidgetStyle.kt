/*
 * Builds a Glance widget body from a WidgetConfiguration: a mint background layer with a wave
 * component, then a column with a city skyline header, one row per memo list item, and a footer
 * showing the memo date. Each row draws its text through configuration.item(index) and adds a 16dp
 * status image whose click sends the same index to configuration.memoClick. The item's finished
 * flag picks both the image and whether a strike line is drawn.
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

class WaveGridWidgetStyle : WidgetPaperStyle {

    @Composable
    override fun makeBody(
        configuration: WidgetConfiguration
    ) {
        // This Box and the Column below are both emitted into whatever container calls makeBody,
        // so how they stack depends on that caller.
        Box(modifier = GlanceModifier.fillMaxSize().background(Color(0xFF8BEEC1))) {
            WaveComponent(waveHeight = 20.dp, waveDuration = 2000)
        }

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = GlanceModifier.fillMaxSize(),
        ) {
            // title
            Box(
                contentAlignment = Alignment.Center,
                modifier = GlanceModifier.height(60.dp).fillMaxWidth(),
            ) {
                // The 50dp skyline sits centered in a 60dp header box, leaving 5dp of space above
                // and below it.
                CityComponent(cityHeight = 50.dp, buildingWidth = 5.dp, duration = 1200)
            }
            val memo = configuration.memo
            // items
            Column(
                modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                horizontalAlignment = Alignment.Start,
            ) {
                // indexOf returns the first equal element's position, so if two items compare
                // equal, both rows read and click the first one's index.
                memo.listNote.items.forEach { item ->
                    val index = memo.listNote.items.indexOf(item)
                    // Every item column uses defaultWeight, so the items share the height left
                    // after the header and footer equally.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = GlanceModifier.fillMaxWidth().defaultWeight()
                    ) {
                        Row(
                            modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = GlanceModifier.defaultWeight(),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                // Both branches call configuration.item(index). The finished
                                // branch also stacks a 1dp overlay, centered at the start of the
                                // Box.
                                if (memo.listNote.items[index].finished) {
                                    configuration.item(index)
                                    // thin gray line over a transparent copy of the text marks the item as done
                                    Text(
                                        text = memo.listNote.items[index].things,
                                        style = TextStyle(
                                            color = ColorProvider(Color.Transparent),
                                            fontSize = 18.sp
                                        ), modifier = GlanceModifier.height(1.dp)
                                            .background(Color.Gray)
                                    )
                                } else {
                                    configuration.item(index)
                                }
                            }
                            // The 6dp gap keeps the text area, which takes the remaining row
                            // width, from touching the status image.
                            Spacer(modifier = GlanceModifier.width(6.dp))
                            Box {
                                Image(
                                    provider = ImageProvider(if (memo.listNote.items[index].finished) R.drawable.wave_grid_flower_1 else R.drawable.wave_grid_uncheck),
                                    contentDescription = null,
                                    modifier = GlanceModifier.size(16.dp).clickable {
                                        // The index passed here is the same one used for display,
                                        // so a click always targets the row's item as resolved by
                                        // indexOf.
                                        configuration.memoClick(index)
                                    }
                                )
                            }
                        }
                        Spacer(modifier = GlanceModifier.height(10.dp))
                    }
                }
            }
            // The footer has a fixed 18dp height, so the weighted item area above it gives up that
            // space first.
            Row(modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 12.dp).height(18.dp)) {
                Image(
                    provider = ImageProvider(R.drawable.wave_grid_flower_2),
                    contentDescription = null, modifier = GlanceModifier.width(12.dp)
                )
                // The weighted spacer pushes the date to the end of the row, opposite the flower
                // image.
                Spacer(modifier = GlanceModifier.defaultWeight())
                // The pattern prints year, hyphen, month, slash, day, and a new SimpleDateFormat
                // with the default locale is created on every recomposition.
                Text(
                    text = SimpleDateFormat("yyyy-MM/dd").format(memo.listNote.date),
                    style = TextStyle(fontSize = 12.sp, fontStyle = FontStyle.Italic)
                )
            }
        }
    }
}
