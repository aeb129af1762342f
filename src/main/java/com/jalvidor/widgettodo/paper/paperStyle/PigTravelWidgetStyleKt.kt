/*
 * Renders a preview of the memo widget. It builds a List-type Memo with default list, habit and
 * text parts plus a hex background color, and hands it to MemoWidgetView.
 */
@file:JvmName("PigTravelWidgetStyleKt")

package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.paper.MemoWidgetView

@Composable
internal fun PigTravelWidgetPreview() {
    // Only the appearance is customized; every other memo part keeps its defaults.
    MemoWidgetView(
        memo = Memo(
            type = MemoType.List,
            listNote = ListNote(),
            habit = HabitMemo(),
            textMemo = TextMemo(),
            appearance = Appearance(
                backgroundColor = "#DDE2B4",
            )
        ),
    )
}
