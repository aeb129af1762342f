package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable

import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.paper.MemoWidgetView

@Composable
fun AnimalWhiteFramePreview() {
    val memo =
        Memo(
            type = MemoType.List,
            listNote = ListNote(fontSize = 20),
            habitMemo = HabitMemo(fontSize = 20),
            textMemo = TextMemo(fontSize = 20),
            appearance = Appearance("#609295", "#DBEFEE"),
        )
    MemoWidgetView(memo = memo)
}
