/*
 * Renders a design-time preview of a list-type memo styled with HappyDuckPaperStyle's appearance.
 * The memo is built from default list, habit and text parts, so only the paper style's look varies
 * in the preview.
 */
@file:JvmName("HappyDuckPaperStyleKt")

package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.paper.MemoView

@Preview
@Composable
fun HappyDuckPreview() {
    MemoView(
        memo = Memo(
            type = MemoType.List,
            listNote = ListNote(),
            habit = HabitMemo(),
            textMemo = TextMemo(),
            appearance = HappyDuckPaperStyle().appearance
        ),
    )
}
