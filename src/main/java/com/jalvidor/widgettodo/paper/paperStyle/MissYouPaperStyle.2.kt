package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.paper.MemoView

@Composable
fun MissYouDogPreview() {
    val memo = Memo(
        MemoType.List,
        listNote = ListNote(paperStyleId = 26),
        habitMemo = HabitMemo(paperStyleId = 26),
        textMemo = TextMemo(paperStyleId = 26),
        appearance = MissYouPaperStyle().appearance
    )
    MemoView(memo)
}
