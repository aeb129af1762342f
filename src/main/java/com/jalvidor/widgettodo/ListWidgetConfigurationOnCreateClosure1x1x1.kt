/*
 * Lists every memo in WidgetMemoViewModel.widgetmemos as a tappable card under a heading and
 * passes the tapped memo to configuration.onMemoSelected.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.appstyle.StyledText
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.WidgetMemoViewModel

// 便签列表：点击一项即把它设为这个小组件显示的便签
internal class ListWidgetConfigurationOnCreateClosure1x1x1(
    private val configuration: ListWidgetConfiguration,
    private val appWidgetId: Int
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppStyle.backgroundColor)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            StyledText(text = stringResource(R.string.title_activity_list_widget_configuration), size = 20f)
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Rows are keyed by memo id, so each row keeps its identity when memos are added,
                // removed or reordered.
                items(WidgetMemoViewModel.widgetmemos, key = { it.id }) { memo ->
                    val typeName = when (memo.type) {
                        // The when is used as a value and covers List, Text and Tracker, so a new
                        // MemoType stops this from compiling until it gets a label here.
                        MemoType.List -> stringResource(R.string.list_title)
                        MemoType.Text -> stringResource(R.string.text_title)
                        MemoType.Tracker -> stringResource(R.string.tracker_title)
                    }
                    // clickable comes after the white background and before the padding, so the
                    // whole card, padding included, reacts to a tap.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(8.dp))
                            .clickable { configuration.onMemoSelected(memo) }
                            .padding(12.dp)
                    ) {
                        // An untitled memo shows its type name instead: an empty title on a list
                        // memo shows the list_title string. Only an empty title triggers this; a
                        // blank one is shown as it is.
                        StyledText(text = memo.title.ifEmpty { typeName }, size = 16f)
                        // The second line joins the type name and dateDesc() with a middle dot.
                        StyledText(text = "$typeName · ${memo.dateDesc()}", size = 12f, color = Color.Gray)
                    }
                }
            }
        }
    }
}
