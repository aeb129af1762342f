package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.paper.MemoView

@Composable
fun ObjectNumberPaperStylePreview() {
    val memo = Memo(
        listNote = ListNote(paperStyleId = 31)
    )
    MemoView(memo)
}
