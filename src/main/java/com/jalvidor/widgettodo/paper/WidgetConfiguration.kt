/*
 * Carries what WidgetPaperStyle.makeBody needs: the memo, composable slots for the title, for each
 * item by index and for the whole list, and a click callback that takes an Int.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import com.jalvidor.widgettodo.model.Memo

class WidgetConfiguration(
    var memo: Memo, // 内容所在的memo
    var title: @Composable () -> Unit, // 标题布局
    var item: @Composable (idx: Int) -> Unit, // 内容布局
    var content: @Composable () -> Unit, // 整个列表
    var memoClick: (Int) -> Unit
)
