/*
 * Draws one memo page in Compose as an underlined title and date header above a bordered white
 * panel filled with a cropped grid image. The caller's Configuration supplies the memo, the title
 * composable and the list content, and this style places them. Through PaperStyle it also sets the
 * title size, a numbered item style and an emoji tracker style. A preview at the end shows the
 * layout for an empty note.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ColorNumberItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.LineEmojTrackerStyle
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.paper.MemoView

/**
 * 方格边框效果式样
 */
class SquareBorderPaperStyle : PaperStyle {
    /**
     * Title size reported through PaperStyle for use elsewhere; this body does not read it.
     */
    override val titleSize = 16.sp
    override val itemStyle = ColorNumberItemStyle()
    override val trackerStyle = LineEmojTrackerStyle()

    @Composable
    override fun makeBody(configuration: Configuration) {
        val memo = configuration.memo

        // Plain Int turned into dp where it is used. It sets the side padding of both the header
        // row and the content panel, and the bottom padding of the panel.
        val paddingH = 15
        // The weighted top Spacer gets only the height left once the header row and the content
        // panel are measured.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // title && date desc
            Spacer(modifier = Modifier.weight(1f))
            // The row is 30dp tall and aligns its children to the bottom, so labels, texts and
            // underlines share one baseline area.
            Row(
                modifier = Modifier
                    .padding(bottom = 5.dp)
                    .height(30.dp)
                    .padding(horizontal = paddingH.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                Text(text = "TITLE: ", fontWeight = FontWeight.Bold)
                // Underline trick: the 2dp black Box below sizes itself to a hidden copy of the
                // title. Its transparent text on a black 1dp background leaves only a black bar as
                // wide as the title at 18sp in the memo's font. BottomCenter places that bar under
                // the visible title.
                Box(contentAlignment = Alignment.BottomCenter) {
                    // title
                    configuration.title()
                    // underline
                    Box(Modifier
                        .height(2.dp)
                        .background(color = Color.Black),
                        contentAlignment = Alignment.TopStart) {
                        Text(text = memo.listNote.title,
                            modifier = Modifier
                                .background(color = Color.Black)
                                .height(1.dp),
                            color = Color.Transparent,
                            fontSize = 18.sp,
                            fontFamily = memo.fontFamily())
                    }
                }
                // Weighted spacer pushes the DATE label and value toward the row's end.
                Spacer(modifier = Modifier.weight(1f))
                Text(text = "DATE: ", fontWeight = FontWeight.Bold)
                // The date text gets a click handler built from the configuration, and the same
                // hidden-copy underline as the title. The copy is measured at 18sp while the
                // visible date uses the default size.
                Box(contentAlignment = Alignment.BottomStart) {
                    // date desc
                    Text(configuration.memo.dateDesc(),
                        modifier = Modifier.clickable(onClick = SquareBorderPaperStyleMakeBodyClosure1x1x2x1(configuration)),
                        color = Color.Black,
                        fontWeight = FontWeight.Bold,
                        fontFamily = memo.fontFamily())
                    // underline
                    Box(Modifier
                        .height(2.dp)
                        .background(color = Color.Black),
                        contentAlignment = Alignment.TopStart) {
                        Text(text = configuration.memo.dateDesc(),
                            modifier = Modifier
                                .background(color = Color.Black)
                                .height(1.dp),
                            color = Color.Transparent,
                            fontSize = 18.sp,
                            fontFamily = memo.fontFamily())
                    }
                }
            }
            // content
            Box(
                modifier = Modifier
                    .padding(horizontal = paddingH.dp)
                    .padding(bottom = paddingH.dp)
                    .border(1.5.dp, Color.Black)
                    .background(Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                // Drawn first so that it sits behind the list. Crop fills the whole bordered panel
                // and trims any overflow instead of stretching.
                Image(
                    painter = painterResource(id = R.drawable.grid_border_background),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // Box stacks its children in order, so the list content is drawn over the grid
                // image.
                configuration.content()
            }
        }
    }
}

/**
 * Preview only, with a default ListNote wrapped in a Memo.
 */
@Composable
@Preview
fun SquareBoardPreview() {
    // Renders through MemoView rather than calling makeBody directly, so the preview shows
    // whichever style MemoView picks for this memo.
    MemoView(
        memo = Memo(listNote = ListNote()),
    )
}
