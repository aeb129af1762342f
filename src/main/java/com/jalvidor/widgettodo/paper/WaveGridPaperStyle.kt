/*
 * Draws a memo as a mint-coloured sheet in Jetpack Compose, with a wave header, a vertically
 * spaced list of to-do items and a date footer. WaveGridPaperStyle implements PaperStyle:
 * appearance supplies a font name, and makeBody builds the layout from the memo held by the
 * Configuration. Each row's item content comes from configuration.item, and its check box gets a
 * click handler built from the configuration and the row index. Finished items are dimmed, struck
 * through and shown with a flower icon instead of the empty box.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.fontFamily
import com.jalvidor.widgettodo.model.Appearance
import java.text.SimpleDateFormat

class WaveGridPaperStyle : PaperStyle {
    /**
     * Builds a new Appearance on every read rather than storing one, so it carries the fixed font
     * name and otherwise Appearance's own values.
     */
    override val appearance: Appearance
        get() = Appearance(fontName = "XiaolaiSC")

    @Composable
    override fun makeBody(configuration: Configuration) {
        val memo = configuration.memo

        // The opaque colour fills the whole widget beneath the background image, which FillBounds
        // stretches without keeping its aspect ratio.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF8BEEC1))) {

            // background
            Image(
                painter = painterResource(id = R.drawable.wave_grid_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                // wave
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                    contentAlignment = Alignment.Center) {
                    // In this 60dp Box the wave image, the header row and the label image are
                    // stacked on top of each other, each centred, so the decorations overlay the
                    // wave.
                    Image(
                        painter = painterResource(id = R.drawable.wave_grid_wave),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )

                    // header
                    Row(modifier = Modifier
                            .height(60.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(20.dp))
                        // The top padding of 30dp pushes the left star and the cloud down within
                        // the 60dp row, while the right star has no padding and stays centred.
                        Image(
                            painter = painterResource(id = R.drawable.wave_grid_star_1),
                            contentDescription = null,
                            modifier = Modifier.padding(top = 30.dp)
                        )
                        // This weighted spacer takes all leftover width, so the cloud, the right
                        // star and their fixed 20dp gaps are pushed against the right edge.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = R.drawable.wave_grid_cloud),
                            contentDescription = null,
                            modifier = Modifier.padding(top = 30.dp)
                        )

                        Spacer(modifier = Modifier.width(20.dp))
                        Image(
                            painter = painterResource(id = R.drawable.wave_grid_star_1),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(20.dp))
                    }

                    // label
                    Image(
                        painter = painterResource(id = R.drawable.wave_grid_text),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .height(20.dp)
                    )
                }

                // items
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, false),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The list column uses weight(1f, false), so it may take the space left
                    // between header and footer but need not fill it.
                    memo.listNote.items.forEach { text ->
                        val index = memo.listNote.items.indexOf(text)

                        // Every item has one weighted spacer above it and one below, so leftover
                        // height is shared equally. For 3 items and 60dp to spare, each of the 6
                        // spacers gets 10dp: 10dp at the top and bottom edges and 20dp between
                        // rows.
                        Spacer(modifier = Modifier.weight(1f))

                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 10.dp)
                        ) {
                            // The non-filling weight lets the item content shrink when it is long,
                            // so the 6dp gap and the 16dp check box always keep their room in the
                            // row.
                            Box(modifier = Modifier.weight(1f, false),
                                contentAlignment = Alignment.CenterStart) {
                                // Finished items are drawn at 30% opacity; unfinished ones are
                                // fully opaque.
                                Box(modifier = Modifier.alpha(if (memo.listNote.items[index].finished) 0.3f else 1f),
                                    contentAlignment = Alignment.TopStart) {
                                    configuration.item(index)
                                }
                                if (memo.listNote.items[index].finished) {
                                    Box(contentAlignment = Alignment.CenterStart) {
                                        // The strike-through line is transparent text on a gray
                                        // background, clipped to 1dp high. Its width is the item
                                        // text measured at 18sp in the memo's font, so the line
                                        // spans roughly the text, centred vertically over it.
                                        Text(
                                            text = memo.listNote.items[index].things,
                                            modifier = Modifier
                                                .background(Color.Gray)
                                                .height(1.dp),
                                            fontSize = 18.sp,
                                            color = Color.Transparent,
                                            fontFamily = fontFamily(memo),
                                        )
                                    }
                                }
                            }

                            Spacer(modifier = Modifier.width(6.dp))
                            // The 16dp box is the only clickable area in the row and passes both
                            // the configuration and this row's index to the handler.
                            Box(modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.CenterVertically)
                                .clickable(
                                    onClick = WaveGridPaperStyleMakeBodyClosure1x1x2x1x1x2(configuration, index)
                                )
                            ) {
                                // The icon follows the same finished flag as the dimming and the
                                // strike-through.
                                Image(
                                    painter = painterResource(id = if (memo.listNote.items[index].finished) R.drawable.wave_grid_flower_1 else R.drawable.wave_grid_uncheck),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize()
                                )
                            }

                        }
                        // This is the lower half of the item's spacing pair described above.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }

                // footer
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .height(18.dp)
                ) {
                    // The footer is a fixed 18dp high, and its weighted spacer pushes the date to
                    // the right edge.
                    Image(
                        painter = painterResource(id = R.drawable.wave_grid_flower_2),
                        contentDescription = null
                    )

                    // date
                    Spacer(modifier = Modifier.weight(1f))
                    // The pattern gives a four-digit year, a hyphen, a two-digit month, a slash
                    // and a two-digit day. It uses the device's default locale and time zone, and
                    // a new formatter is made on each composition.
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM/dd")
                    val formatted = simpleDateFormat.format(memo.listNote.date)
                    Text(text = formatted, fontSize = 12.sp, color = Color.Black, fontFamily = fontFamily(memo))
                }
            }
        }
    }
}
