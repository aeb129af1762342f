/*
 * Returns a composable that lays out every item of the memo's list note in a column, with each row
 * drawn by the paper's item style. When listScrollMode is set, rows have a fixed height and the
 * column scrolls. Otherwise, rows share the available height equally and there is no scrolling.
 * Each row gets a ListItemConfiguration holding its index, finished flag, the memo, a content slot
 * and a click handler bound to that index.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalvidor.widgettodo.model.Memo


internal fun fixColumn(
    listScrollMode: Boolean,
    memo: Memo,
    memoClick: (Int) -> Unit,
    itemIndex: @Composable (Int) -> Unit,
    paper: PaperStyle,
): @Composable () -> Unit = {
    if (listScrollMode) {
        // Scrolling mode, so the total height is the row count times 30dp; for example, 12 items
        // take 360dp and scroll once that exceeds the visible area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            for (item in memo.listNote.items) {
                val index = memo.listNote.items.indexOf(item)
                val itemStatus = memo.listNote.items[index].finished

                // Wraps itemIndex so the style's makeBody decides where the row's index content is
                // composed.
                val configurationContent: @Composable () -> Unit = { itemIndex(index) }
                // Keyed on memoClick and index so the same click lambda is reused across
                // recompositions until either changes.
                val configurationClick = remember(memoClick, index) { { memoClick(index) } }

                val configuration = ListItemConfiguration(
                    index,
                    itemStatus,
                    memo,
                    configurationContent,
                    configurationClick
                )

                Box(modifier = Modifier.height(30.dp), contentAlignment = Alignment.CenterStart) {
                    paper.itemStyle.makeBody(configuration)
                }
            }
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            for (item in memo.listNote.items) {
                val index = memo.listNote.items.indexOf(item)
                val itemStatus = memo.listNote.items[index].finished

                //配置项插值
                val configurationContent: @Composable () -> Unit = { itemIndex(index) }
                val configurationClick = remember(memoClick, index) { { memoClick(index) } }

                val configuration = ListItemConfiguration(
                    index,
                    itemStatus,
                    memo,
                    configurationContent,
                    configurationClick
                )

                // weight(1f) splits the column height evenly; for example, 4 items in a 200dp
                // column get 50dp each.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    paper.itemStyle.makeBody(configuration)
                }
            }
        }
    }
}
