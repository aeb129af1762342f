/*
 * Draws one row of a to-do list as a ListItemStyle: a square checkbox icon, a thin vertical
 * divider and the item text, with a light horizontal rule under every row but the last. The
 * configuration's finished flag sets both the icon and the text dimming. A tap on the checkbox
 * runs the handler built from the configuration; the text itself comes from
 * configuration.itemText().
 */
package com.jalvidor.widgettodo.paper.listItemStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.ListItemConfiguration
import com.jalvidor.widgettodo.paper.ListItemStyle

class SeperateSquareItemStyle : ListItemStyle {

    @Composable
    override fun makeBody(configuration: ListItemConfiguration) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The row takes the Column's spare height through weight but is capped at 30dp, with
            // 5dp of side padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .heightIn(max = 30.dp)
                    .padding(horizontal = 5.dp)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Read once so the icon choice and the text alpha below always agree.
                val finished = configuration.finished
                // A fixed 16dp tap target; zIndex 100 draws it above its siblings in the row.
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .zIndex(100f)
                        .align(Alignment.CenterVertically)
                        .clickable(onClick = SeperateSquareItemStyleMakeBodyClosure1x1x1(configuration)),
                    contentAlignment = Alignment.TopStart,
                ) {

                    Image(
                        painter = painterResource(if (finished) R.drawable.square_check else R.drawable.square),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                    )
                }

                Spacer(modifier = Modifier.width(3.dp))

                // A 1dp divider as tall as the row; with the 3dp spacers around it, the text
                // starts 16+3+1+3 = 23dp from the padded edge.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp)
                        .background(Color(0xffE4E4E4))
                )

                Spacer(modifier = Modifier.width(3.dp))

                // With fill = false the text box can shrink to its content instead of always
                // taking all remaining width; finished items are drawn at half opacity.
                Box(
                    modifier = Modifier
                        .weight(weight = 1f, fill = false)
                        .fillMaxHeight()
                        .alpha(if (finished) .5f else 1.0f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    configuration.itemText()
                }
            }
            // Only the last item has no rule: with 4 items, indices 0 to 2 get one and index 3
            // does not.
            if (configuration.index != configuration.memo.listNote.items.size - 1) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xffE4E4E4))
                )
            }

        }

    }
}
