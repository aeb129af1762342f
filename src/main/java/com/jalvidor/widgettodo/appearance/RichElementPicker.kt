/*
 * Shows a horizontally scrolling row of preset grid layouts inside a white rounded panel, with a
 * leading tile that reports null through onChange. The presets are rebuilt by GridTextElement each
 * time RichElementPicker runs, since the list is not remembered. Each index is drawn by a helper
 * that receives the preset list and the same callback.
 */
package com.jalvidor.widgettodo.appearance

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.model.RichElement
import com.jalvidor.widgettodo.model.TextElement

@Composable
fun RichElementPicker(element: RichElement? = null, onChange: (RichElement?) -> Unit) {
    // Arguments are column, row, singleLine, columnSpace, so GridTextElement(3) is 3 columns by
    // the default 2 rows.
    val elList = arrayListOf(
        GridTextElement(),
        GridTextElement(2, 1),
        GridTextElement(3, 3),
        GridTextElement(3),
        GridTextElement(2, 6, true),
        GridTextElement(6, 7, true),
        GridTextElement(6, 7, true, arrayOf(30.0)),
        GridTextElement(2, 7, true, arrayOf(30.0)),
        GridTextElement(3, 7, true, arrayOf(30.0)),
        GridTextElement(4, 7, true, arrayOf(30.0)),
        GridTextElement(4, 7, true, arrayOf(30.0, null, 30.0)),
        GridTextElement(6, 7, true, arrayOf(30.0, null, 30.0, null, 30.0)),
    )

    Box(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        LazyRow(modifier = Modifier) {
            // This tile sits outside elList, so preset indexes start after it.
            item {
                Box(
                    modifier = Modifier
                        .size(120.dp)
                        .border(1.dp, Color.Gray)
                        .NoEffectClick { onChange(null) },
                    contentAlignment = Alignment.Center
                ) {
                    Text("无")
                }
                Spacer(modifier = Modifier.width(10.dp))
            }

            // Items are keyed only by position, so reordering elList changes which preset each
            // index shows.
            items(elList.size) { index ->
                RichElementPickerRichElementPickerInvokeInlinedItemsDefaultClosure1x1x4(elList, onChange)(this, index)
            }
        }
    }
}

// Builds a grid of empty text cells laid out in the given number of columns.
fun GridTextElement(
    column: Int = 2,
    row: Int = 2,
    singleLine: Boolean = false,
    columnSpace: Array<Double?> = arrayOf()
): RichElement {
    // The cell count is row times column: defaults give 4 cells, and (6, 7) gives 42, all with
    // empty text.
    val elements = ArrayList((0 until row * column).map { TextElement(text = "", singleLine = singleLine) })
    // columnSpace is copied into a list unchanged, null entries included, and its length is not
    // checked against column.
    return RichElement(column = column, columnSpace = columnSpace.toList(), elements = elements)
}

@Preview
@Composable
fun RichElementPickerPreview() {
    // The preview passes no current element.
    RichElementPicker(null, RichElementPickerRichElementPickerPreviewClosure)
}
