/*
 * Shows a memo's list title as a centered, single-line editable text field. Each edit builds a
 * copy of the memo with only the title changed and passes it to onMemoChange. The paper reference
 * is read each time the field is composed, so its current title size applies.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.paper.PaperStyle
import java.util.concurrent.atomic.AtomicReference

internal class MemoViewMemoViewTitleEditorClosure2x1(private val memo: Memo,
                                                     private val paper: AtomicReference<PaperStyle?>,
                                                     private val color: Color,
                                                     private val fontFamily: FontFamily,
                                                     private val onMemoChange: (Memo) -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val value = memo.listNote.title
        val textStyle = TextStyle(
            color = color,
            fontSize = paper.get()!!.titleSize,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )

        BasicTextField(
            value = value,
            onValueChange = { newValue ->
                onMemoChange(
                    memo.copy(
                        listNote = memo.listNote.copy(title = newValue)
                    )
                )
            },
            readOnly = false,
            textStyle = textStyle,
            singleLine = true,
        )
    }
}
