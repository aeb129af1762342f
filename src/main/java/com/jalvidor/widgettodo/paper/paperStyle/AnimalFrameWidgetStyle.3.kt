package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable

@Composable
private fun Content() {

}
