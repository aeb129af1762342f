/*
 * Wraps the given content in MaterialTheme with its default colours, typography and shapes.
 */
package com.jalvidor.widgettodo.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

// 应用主题：Material 默认主题，界面颜色和字体由 appstyle.AppStyle 决定
@Composable
fun WidgetTodoTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
