package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.model.trackItemsFromToday
import com.jalvidor.widgettodo.paper.MemoView

@Preview
@Composable
fun ColorCirclePreview() {
    MemoView(
        memo = Memo(
            type = MemoType.List,
            note = ListNote(fontSize = 28),
            habit = HabitMemo(trackList = trackItemsFromToday().map { item ->
                if (item.date.day % 5 == 0) {
                    item.state = TrackerState.Success
                } else if (item.date.day % 5 == 1) {
                    item.state = TrackerState.Failed
                }
                item
            }, fontSize = 29),
            text = TextMemo(fontSize = 28),
            appearance = ColorCirclePaperStyle().appearance
        )
    )
}
