package com.jalvidor.widgettodo

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.jalvidor.widgettodo.ui.theme.WidgetTodoTheme

@Composable
fun Greeting(name: String) {
    ListWidgetConfiguration()
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview2() {
    WidgetTodoTheme {
    }
}
