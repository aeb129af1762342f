/*
 * Renders a RichElement as a grid of editable text fields, laid out row-major with one field per
 * entry of its elements list. Each edit becomes a new RichElement copy with only the edited entry
 * replaced, which is handed to onChange. Gaining focus reports that entry's id through
 * onFocusChange. TestElement supplies sixteen labelled entries in four columns as default content.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvidor.widgettodo.HexToJetpackColor
import com.jalvidor.widgettodo.model.RichElement
import com.jalvidor.widgettodo.model.TextElement
import com.jalvidor.widgettodo.model.fontFamily
import java.util.UUID

@Composable
fun RichElementView(
    element: RichElement = TestElement(),
    onFocusChange: (UUID) -> Unit,
    onChange: (RichElement) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxHeight()
    ) {
        // Each row takes weight 1f, so the rows split the column's height equally.
        repeat(element.row) { rowIndex ->
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                repeat(element.column) { columnIndex ->
                    val dataIndex = rowIndex * element.column + columnIndex
                    // dataIndex is row-major: with 4 columns, row 2 column 3 gives 2*4+3 = 11, so
                    // elements must hold at least row*column entries.
                    val ele = element.elements[dataIndex]
                    var modifier = Modifier
                        .fillMaxSize()
                        .weight(1f, fill = false)
                    // A configured column width replaces the weighted layout
                    if (element.columnSpace.size > columnIndex) {
                        // A null entry, or a column past the end of columnSpace, keeps the
                        // weighted modifier; a non-null value replaces it outright and drops the
                        // weight.
                        element.columnSpace[columnIndex]?.let {
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(it.dp)
                        }
                    }
                    // Padding is applied after the width choice, so both fixed-width and weighted
                    // cells get the 2dp inset.
                    modifier = modifier.padding(2.dp)
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = modifier
                    ) {
                        // The field is controlled. Nothing here stores typed text, and edits build
                        // a new list instead of mutating element.elements, so new text appears
                        // only once the caller passes an updated element back.
                        BasicTextField(
                            value = ele.text,
                            onValueChange = {
                                val newEle = ele.copy(text = it)
                                val updatedList = element.elements.toMutableList()
                                updatedList[dataIndex] = newEle
                                onChange(element.copy(elements = updatedList))
                            },
                            singleLine = ele.singleLine,
                            textStyle = TextStyle(
                                color = HexToJetpackColor.getColor(ele.textStyle.textColor),
                                fontSize = ele.textStyle.fontSize.sp,
                                fontFamily = fontFamily(ele.textStyle.fontName),
                                textAlign = ele.textStyle.align.textAlign
                            ),
                            modifier = (if (ele.singleLine) Modifier.fillMaxWidth() else Modifier.fillMaxSize())
                                .onFocusChanged {
                                    // Only gaining focus is reported; losing focus triggers no
                                    // callback.
                                    if (it.isFocused) {
                                        onFocusChange(ele.id)
                                    }
                                },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Serves as the default element, with texts numbered 0 to 15 in the same row-major order
 * RichElementView reads them.
 */
fun TestElement(): RichElement {
    val list = (0..15).map { TextElement(text = "Text Element: $it") }

    return RichElement(column = 4, elements = list.toMutableList())
}
