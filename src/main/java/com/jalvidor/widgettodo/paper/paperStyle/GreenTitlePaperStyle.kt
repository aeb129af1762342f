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
public fun GreenTitlePreview() {

  MemoView(
    memo = Memo(
      memoType = MemoType.Tracker,
      listNote = ListNote(fontSize = 28),
      habitMemo = HabitMemo(
        durations = trackItemsFromToday().map {
          it.apply {
            when {
              it.date.day % 5 == 0 -> state = TrackerState.Success
              it.date.day % 5 == 1 -> state = TrackerState.Failed
            }
          }
        },
        fontSize = 34
      ),
      textMemo = TextMemo(fontSize = 28),
      appearance = ColorCirclePaperStyle().appearance
    )
  )
}
