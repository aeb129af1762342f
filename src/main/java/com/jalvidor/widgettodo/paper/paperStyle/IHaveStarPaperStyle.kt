package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.paper.MemoView

@Preview
@Composable
fun HaveStarPreview() {
    MemoView(
        memo = Memo(
            type = MemoType.Tracker,
            listNote = ListNote(fontSize = 18),
            habitMemo = HabitMemo(fontSize = 18),
            textMemo = TextMemo(fontSize = 18),
            appearance = Appearance(backgroundColor = "#CDD0E1"),
        )
    )
}
