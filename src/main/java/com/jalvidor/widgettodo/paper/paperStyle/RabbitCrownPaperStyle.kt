package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable

import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.model.trackItemsFromToday
import com.jalvidor.widgettodo.paper.MemoView

@Composable
fun RabbitCrownPreview() {
    MemoView(
        memo = Memo(
            type = MemoType.Tracker,
            note = ListNote(fontSize = 27),
            habit = HabitMemo(
                tracks = trackItemsFromToday().map {
                    if (it.date.day % 5 == 0) {
                        it.state = TrackerState.Success
                    } else if (it.date.day % 5 == 1) {
                        it.state = TrackerState.Failed
                    }
                    it
                },
                fontSize = 27
                    ),
            text = TextMemo(fontSize = 28),
            appearance = ColorCirclePaperStyle().appearance,
        )
    )
}
