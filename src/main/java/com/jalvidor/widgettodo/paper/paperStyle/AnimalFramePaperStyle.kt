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
fun WhiteFramePreview() {
  val type = MemoType.Tracker
  val note = ListNote(fontSize = 21)
  val memo = HabitMemo(
    // Marks items in place so the preview shows a mix of tracker states
    items = trackItemsFromToday().map {
      if (it.date.day % 5 == 0) {
        it.state = TrackerState.Success
      } else if (it.date.day % 5 == 1) {
        it.state = TrackerState.Failed
      }
      it
    },
    fontSize = 21
  )
  val memo1 = TextMemo(lines = 2)
  val appearance = ColorCirclePaperStyle().appearance
  MemoView(
    Memo(
      type = type,
      listNote = note,
      habitNote = memo,
      textMemo = memo1,
      appearance = appearance
    )
  )
}
