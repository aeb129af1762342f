/*
 * Builds a horizontal strip of sample memo templates for one memo type, with an unlock-style
 * button above it for accounts that are not pro. Candidate skin IDs are narrowed by a global
 * exclusion list and then by a per-type exclusion map. Each remaining ID becomes a Memo filled
 * with the same sample list items and habit data, styled by the paper style looked up for that ID.
 * The LazyRow then renders one cell per template, using the same templates list and the action
 * callback.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.appstyle.StyledTextButton
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListItem
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.paper.paperStyleIDs
import com.jalvidor.widgettodo.paper.paperStyle.PlainGrayPaperStyle

@Composable
fun MemoTemplatePicker(type: MemoType, action: (Memo) -> Unit, showPremiumView: () -> Unit) {
    // These IDs are dropped for every memo type, before the per-type exclusions are applied.
    val filterList = arrayListOf(
        19,
        20
    ) // 不显示的皮肤 ID
    // A type missing from this map yields null from the lookup, so the == false check below
    // rejects every ID for it.
    val notSupportTypeMap = mapOf(
        MemoType.Tracker to arrayOf(6, 22, 25, 26, 29, 31),
        MemoType.List to arrayOf<Int>(),
        MemoType.Text to arrayOf(31)
    )
    // Picker order follows this sequence: 1–7, then 30–34, then 8–29, for 34 IDs in all. For
    // example, List keeps 32 of them, Text keeps 31 and Tracker keeps 26.
    val allIdList =
        (1..7) + (30..34) + (8..29) // 全部模板皮肤 ID（不含 0）
    // The whole list, sample data included, is rebuilt each time this function runs.
    val templates: List<Memo> = allIdList
        .filter { !filterList.contains(it) }
        .filter { id ->
            // 未配置的类型不显示任何模板
            notSupportTypeMap[type]?.contains(id) == false
        }
        .map { id ->
            val listItems = mapOf(
                "Mac 版功能补全" to false,
                "新增字体优化" to false,
                "界面细节优化" to false,
                "增加订阅和分功能付费方式" to true,
                "样式设置页面 for Mac 优化" to true,
                "/提醒/文字对齐/删除" to true,
                "新 App 发布准备" to true,
            ).map { ListItem(things = it.key, finished = it.value) }

            // Items are grouped in runs of five by index. Indices 0–14 and 20–24 become Success,
            // 15–19 become Failed, and 25 onward become Normal. For example, index 17 gives num 3,
            // which maps to Failed.
            val habitMemo = HabitMemo().let {
                val newItems = it.items.mapIndexed { index, item ->
                    val num = index / 5
                    item.copy(
                        state = when (num) {
                            0, 1, 2, 4 -> TrackerState.Success
                            3 -> TrackerState.Failed
                            else -> TrackerState.Normal
                        }
                    )
                }
                it.copy(items = newItems)
            }

            // An ID with no entry in paperStyleIDs falls back to the plain gray style's
            // appearance.
            val style = paperStyleIDs[id] ?: PlainGrayPaperStyle()

            // Both the list note and the habit data are filled for every type, and the result is
            // then passed with its ID to memoWithStyleID.
            Memo(
                type = type,
                listNote = ListNote(items = listItems),
                habit = habitMemo,
                appearance = style.appearance
            ).memoWithStyleID(id)
        }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!WidgetMemoViewModel.isProAccount.value) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The weighted spacer takes all the free width, which pushes the button to the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))
                StyledTextButton(
                    text = stringResource(id = R.string.unlock_style),
                    iconId = R.drawable.new_lock,
                    onClick = {
                        showPremiumView()
                    })
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The background is applied before the padding, so the 15dp inset falls inside the white
        // rounded card.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(vertical = 15.dp)
                .padding(horizontal = 15.dp),
        ) {
            // One cell is created per template and no key is supplied, so cells are identified by
            // position.
            items(
                templates.size,
                null,
                MemoTempletePickerMemoTemplatePickerInvokeInlinedItemsDefaultClosure1x2x3(
                    MemoTempletePickerMemoTemplatePickerInvokeInlinedItemsDefaultClosure1x2x1,
                    templates
                )
            ) { MemoTempletePickerMemoTemplatePickerInvokeInlinedItemsDefaultClosure1x2x4(templates, action)(this, it) }
        }
    }
}

@Preview
@Composable
fun TempletePreview() {
    // Previews the List type, which has no per-type exclusions.
    MemoTemplatePicker(MemoType.List,
        MemoTempletePickerTempletePreviewClosure, MemoTempletePickerTempletePreviewClosure2)
}
