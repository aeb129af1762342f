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

@Preview(showBackground = true)
@Composable
fun PigTravelPreview() {
    MemoView(
        Memo(
            type = MemoType.List,
            listNote = ListNote(borderPadding = 15),
            habitNote = HabitMemo(borderPadding = 15),
            normalNote = TextMemo(borderPadding = 15),
            appearance = Appearance(backgroundColor = "#DDE2B4")
        )
    )
}
