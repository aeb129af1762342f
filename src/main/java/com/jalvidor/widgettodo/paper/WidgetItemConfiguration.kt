/*
 * The per-item counterpart of WidgetConfiguration, given to WidgetItemStyle.makeBody with the
 * item's index and the title and item slots.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import com.jalvidor.widgettodo.model.Memo

class WidgetItemConfiguration(
    var memo: Memo,
    var index: Int, // 当前位置
    var title: @Composable () -> Unit, // 标题布局，要自定义肯么
    var item: @Composable (idx: Int) -> Unit, // 内容布局
)
