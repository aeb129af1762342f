package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.model.trackItemsFromToday
import com.jalvidor.widgettodo.paper.MemoView

@Preview
@Composable
fun HappyBubblePreview() {
    MemoView(
        Memo(
            type = MemoType.Tracker,
            listNote = ListNote(
                fontSize = 24
            ),
            habitMemo = HabitMemo(
                // Sample states cycling by day: success, failed, untouched
                trackItems = trackItemsFromToday().map {
                    if (it.date.day % 3 == 0) {
                        it.state = TrackerState.Success
                    } else if (it.date.day % 3 == 1) {
                        it.state = TrackerState.Failed
                    }
                    it
                },
                fontSize = 24,
            ),
            textMemo = TextMemo(
                fontSize = 24
            ),
            appearance = HappyBubblePaperStyle().appearance,
        )
    )
}
