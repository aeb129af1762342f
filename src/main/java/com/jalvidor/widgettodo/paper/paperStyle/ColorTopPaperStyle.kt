package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.paper.MemoView

@Preview
@Composable
fun ColorTopPaperStylePreview() {
    MemoView(
        memo = Memo(
            note = ListNote(fontSize = 30),
            type = MemoType.Tracker,
            habit = HabitMemo(fontSize = 30),
        )
    )
}
