/*
 * Renders a memo's editable body as either a plain text field or a grid-backed rich element
 * layout. The class holds the memo, its styling and two callbacks, and invoking it during
 * composition draws the content. Every edit builds a new Memo copy and passes it to onMemoChange.
 * The caller owns the memo state and must feed the updated memo back before the edit shows.
 */
package com.jalvidor.widgettodo.paper

import android.util.Log

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalvidor.widgettodo.components.GridView
import com.jalvidor.widgettodo.model.Memo

import java.util.UUID

/*===================================================================*/
/* 纸张组件 - 实现细节                                               */
/*===================================================================*/

// 主要内容区域
internal class MemoViewMemoViewClosure5x1(
    private val memo: Memo,
    private val color: Color,
    private val fontFamily: FontFamily,
    private val onMemoChange: Function1<Memo, Unit>,
    private val paper: PaperStyle,
    private val gridFocusChange: Function1<UUID, Unit>,
) {
    @Composable
    operator fun invoke() {
        // The plain branch runs both when textMemo is null and when it has no richElement; in the
        // null case the field starts empty.
        if (memo.textMemo?.richElement == null) {
            // 普通文本内容
            BasicTextField(
                value = memo.textMemo?.text ?: "",
                onValueChange = {
                    onMemoChange(memo.copy(textMemo = memo.textMemo?.copy(text = it)))
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 5.dp),
                textStyle = TextStyle(
                    color = color,
                    fontSize = memo.appearance.fontSize.sp,
                    fontFamily = fontFamily,
                    textAlign = memo.textAlign()
                ),
            )
        } else {
            // 富文本内容
            Box {
                // Both non-null assertions hold because this branch runs only when textMemo and
                // its richElement are non-null.
                val richElement = memo.textMemo!!.richElement!!
                // 网格背景
                val gridStyle = paper.trackGridStyle
                // The grid is drawn first inside the Box, so the rich elements added after it
                // render on top. Its columns, rows and spacing come from the element, while color
                // and border come from the paper style.
                GridView(
                    column = richElement.column,
                    row = richElement.row,
                    columnSpace = richElement.columnSpace,
                    color = gridStyle.color,
                    border = gridStyle.border,
                )

                // 富文本元素
                RichElementView(
                    richElement,
                    remember(gridFocusChange) { { id: UUID -> gridFocusChange(id) } },
                    { element ->
                        Log.d("RichElement", element.elements.map { it.text }.toString())
                        // Each rich-element change replaces only richElement in a copy of
                        // textMemo, which keeps its text and the rest of the memo unchanged.
                        onMemoChange(memo.copy(
                        textMemo = memo.textMemo!!.copy(richElement = element)
                        ))
                    },
                )
            }
        }
    }
}
