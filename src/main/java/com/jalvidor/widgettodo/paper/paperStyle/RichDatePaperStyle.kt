/*
 * Lays out a memo page as a bottom-anchored column. A weighted spacer pushes a header row and a
 * content box to the bottom. The row shows the configuration's title at the start and the memo's
 * date at the end. The box below holds the configuration's content. The overridden title size,
 * alignment, item style and tracker style are the values this style supplies through PaperStyle.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.foundation.background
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.fontFamily
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.MemoView
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ColorNumberItemStyle
import com.jalvidor.widgettodo.paper.trackerStyle.LineEmojTrackerStyle

/**
 * Keeps no state between calls; everything drawn comes from the Configuration passed to makeBody.
 */
class RichDatePaperStyle(
) : PaperStyle {

    override val titleSize = 16.sp
    override val titleAlign = TextAlign.Left
    override val itemStyle = ColorNumberItemStyle()
    override val trackerStyle = LineEmojTrackerStyle()

    @Composable
    override fun makeBody(configuration: Configuration) {
        val memo = configuration.memo
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Takes all free height, so the header and content sit at the bottom of the page
            // rather than the top.
            Spacer(modifier = Modifier.weight(1f))
            // Horizontal padding is applied on both sides of the fixed 30dp height, so the row's
            // contents end up inset 15 + 15 = 30dp from each edge, while the box below is inset
            // only 15dp.
            Row(
                modifier = Modifier
                    .padding(bottom = 5.dp)
                    .padding(horizontal = 15.dp)
                    .height(30.dp)
                    .padding(horizontal = 15.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                configuration.title()
                // Fills the gap after the title so the date stays at the row's end whatever the
                // title's width.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = configuration.memo.dateDesc(),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.clickable {
                        configuration.onDatePickerClick()
                    },
                    fontFamily = memo.fontFamily()
                )
            }
            // The background comes after the padding, so white fills only the area inside the 15dp
            // side and bottom insets.
            Box(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .padding(bottom = 15.dp)
                    .background(Color.White)
            ) {
                configuration.content()
            }
        }
    }
}

/**
 * Previews the whole MemoView for a memo built on a default ListNote.
 */
@Preview
@Composable
fun RichdatePreview() {
    MemoView(memo = Memo(listNote = ListNote()))
}
