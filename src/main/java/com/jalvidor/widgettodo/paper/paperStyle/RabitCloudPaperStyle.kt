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
fun RabitCloudTravelPreview() {
    MemoView(
        memo = Memo(
            type = MemoType.List,
            listNote = ListNote(fontSize = 16),
            habitMemo = HabitMemo(fontSize = 16),
            note = TextMemo(fontSize = 16),
            appearance = Appearance(
                backgroundColor = "#FFECEE"
            )
        )
    )
}
