/*
 * Draws a note paper with a pale cream background, a decorated header and a dated footer, and
 * supplies the appearance, list item style and title size that PaperStyle asks for. makeBody
 * stacks three parts. A 60dp header row puts configuration.title() between sun, star and moon
 * images. A middle box hosts configuration.content(). An 18dp footer shows the memo's note date.
 * Configuration is the only input: makeBody reads its title and content slots and its memo, and
 * also passes it to the date's click handler.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.ListItemStyle
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.YellowStarItemStyle
import java.text.SimpleDateFormat

class YellowStarPaperStyle(
) : PaperStyle {

    /**
     * A new Appearance is built on every read. Its background hex matches the Color(0xFFFFFAE8)
     * painted in makeBody, so the two must be changed together.
     */
    override val appearance: Appearance
        get() = Appearance(
            backgroundColor = "#FFFFFAE8",
            fontName = "新叶念体",
        )

    /**
     * Created once per style instance and returned on every read of itemStyle.
     */
    override val itemStyle: ListItemStyle = YellowStarItemStyle()

    override val titleSize: TextUnit = 20.sp

    @Composable
    override fun makeBody(configuration: Configuration) {
        // The column fills the widget. The weighted middle box takes all the height left after the
        // 60dp header and the 18dp footer.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFFFAE8)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier
                    .height(60.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only the title box in this row has a flexible width. The spacers add
                // 20+10+30+10+20 = 90dp, the sun adds 60dp and the other images add their own
                // widths. The title gets whatever width remains.
                Spacer(modifier = Modifier.width(20.dp))
                Image(
                    painter = painterResource(id = R.drawable.yellow_star_sun),
                    contentDescription = null,
                    modifier = Modifier.width(60.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
                // Bottom padding lifts this small star above the row's centre line, while the moon
                // further on uses top padding to sit lower.
                Image(
                    painter = painterResource(id = R.drawable.yellow_star_3),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .height(15.dp),
                )
                // The weight limits this box to the space its siblings leave, so the centred title
                // cannot push the right-hand images out of the row.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    configuration.title()
                }
                Spacer(modifier = Modifier.width(30.dp))
                Image(
                    painter = painterResource(id = R.drawable.yellow_star_4),
                    contentDescription = null,
                    modifier = Modifier.height(15.dp),
                )
                Spacer(modifier = Modifier.width(10.dp))
                Image(
                    painter = painterResource(id = R.drawable.yellow_star_moon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .height(30.dp),
                )
                Spacer(modifier = Modifier.width(20.dp))
            }

            // TopStart keeps shorter content anchored to the upper left of the area between header
            // and footer.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(horizontal = 10.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                configuration.content()
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .height(18.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.yellow_star),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // This empty weighted box only takes up the free width, which pushes the date text
                // to the right end of the footer.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                }
                val memo = configuration.memo
                // The pattern gives a four-digit year, a hyphen, a two-digit month, a slash and a
                // two-digit day. It formats with the default locale and time zone, and a new
                // formatter is created on each composition.
                val dateString = SimpleDateFormat("yyyy-MM/dd").format(memo.listNote.date)
                // Tapping the date runs the handler built from configuration. The text uses the
                // font that fontFamily returns for this memo.
                Text(
                    text = dateString,
                    modifier = Modifier.clickable(onClick = YellowStarPaperStyleMakeBodyClosure1x3x2(configuration)),
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontFamily = fontFamily(memo),
                )
            }
        }
    }
}
