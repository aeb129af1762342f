package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.paper.MemoView

@Composable
@Preview
fun SquareBoardPreview() {
    MemoView(
        memo = Memo(note = ListNote(lineCount = 5)),
    )
}
