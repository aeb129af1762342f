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

@Preview(
    showBackground = true,
    backgroundColor = 0x000000,
    device = "spec:width=672dp,height=491dp,dpi=240"
)
@Composable
fun DogTravelPreview() {
    MemoView(Memo(memoType = MemoType.List, listNote = ListNote(fontSize = 14), habitMemo = HabitMemo(fontSize = 14), textMemo = TextMemo(fontSize = 14),
        appearance = Appearance(backgroundColor = "#FBF7EE")))
}
