package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable

// Emits no content.
@Composable
fun ImageCheckBox(normal: Int, checked: Int) {
}
