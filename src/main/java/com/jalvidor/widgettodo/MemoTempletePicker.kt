/*
 * Builds a horizontal strip of sample memos, one for each style id from 1 to 13, each filled with
 * the same preview checklist and habit tracker, and hands them to MemoTemplateItem along with the
 * caller's action callback. The preview data is built first; the layout then shows an unlock badge
 * for accounts that are not pro, above a scrolling row of template cards.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TrackerItem
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.paper.paperStyleIDs
import com.jalvidor.widgettodo.paper.paperStyle.PlainGrayPaperStyle

@Composable
fun MemoTemplatePicker(type: MemoType, action: (Memo) -> Unit, showPremiumView: () -> Unit) {
    // The templates are computed inline without remember, so all thirteen memos are rebuilt on
    // every recomposition; each id also serves as the style key below.
    val templates = (1..13).map { id ->
        val items = mapOf(
            "Mac 版功能补全" to false,
            "新增字体优化" to false,
            "界面细节优化" to false,
            "增加订阅和分功能付费方式" to true,
            "样式设置页面 for Mac 优化" to true,
            "/提醒/文字对齐/删除" to true,
            "新 App 发布准备" to true
        ).map { entry ->
            ListItem(entry.key, isChecked = entry.value)
        }

        val emptyTracker = HabitMemo()
        // Trackers are shown filled in by bucketing item positions in fives: index 0 to 14
        // Success, 15 to 19 Failed, 20 to 24 Success, and any later index Normal. For example,
        // index 17 gives 17 / 5 = 3, so Failed.
        val tracker = emptyTracker.copy(
            items = emptyTracker.items.mapIndexed { index, trackerItem ->
                val state = when (index / 5) {
                    0, 1, 2 -> TrackerState.Success
                    3 -> TrackerState.Failed
                    4 -> TrackerState.Success
                    else -> TrackerState.Normal
                }
                trackerItem.copy(state = state)

            }
        )
        // Ids with no entry in paperStyleIDs fall back to a plain gray style, so every template
        // still gets an appearance.
        val style = paperStyleIDs[id] ?: PlainGrayPaperStyle()
        val memo = Memo(
            type = type,
            listNote = ListNote(items = items),
            tracker = tracker,
            appearance = style.appearance
        )
        // The lambda's result is whatever memoWithStyleID returns for this id, not the bare memo
        // built above.
        memo.memoWithStyleID(id)
    }
    Column(horizontalAlignment = Alignment.Start, modifier = Modifier.fillMaxWidth()) {
        // The unlock badge appears only while the account is not pro.
        if (!WidgetMemoViewModel.isProAccount.value) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The weighted spacer takes up the free width, pushing the badge to the row's end.
                Spacer(modifier = Modifier.weight(1f, true))
                // Because clickable comes after both paddings, only the inner content area
                // responds to taps, while the background covers the padded area.
                Row(
                    modifier = Modifier
                        .background(HexToJetpackColor.getColor("#2E4C6D"), RoundedCornerShape(8.dp))
                        .padding(vertical = 4.dp)
                        .padding(horizontal = 8.dp)
                        .clickable {
                            showPremiumView()
                        },
                ) {
                    Text(
                        text = stringResource(R.string.unlock_style),
                        color = androidx.compose.ui.graphics.Color.White
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        painter = painterResource(R.drawable.lock_circle),
                        contentDescription = null,
                        tint = androidx.compose.ui.graphics.Color.White
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(HexToJetpackColor.getColor("#2E4C6D"), RoundedCornerShape(10.dp))
                .padding(vertical = 10.dp)
                .padding(horizontal = 5.dp)
        ) {
            // Each template card receives the same action, unchanged.
            items(templates) { template ->
                MemoTemplateItem(template, action)
            }
        }
    }
}
