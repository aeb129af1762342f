/*
 * Shows three alignment icons in a row and reports the tapped one as a MemoTextAlign. The picker
 * keeps no state of its own: the caller passes the current alignment in and gets each tap back
 * through onValueChange. The icon that matches the current value is tinted gray, and the others
 * are tinted black.
 */
package com.jalvidor.widgettodo

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.model.MemoTextAlign

/**
 * The highlight moves only after the caller stores the reported value and recomposes with it as
 * the new align.
 */
@Composable
fun TextAlignPicker(align: MemoTextAlign, onValueChange: (MemoTextAlign) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        AlignButton(
            align = align == MemoTextAlign.Left,
            id = R.drawable.text_alignleft
        ) {
            onValueChange(MemoTextAlign.Left)
        }
        AlignButton(
            align = align == MemoTextAlign.Center,
            id = R.drawable.text_aligncenter
        ) {
            onValueChange(MemoTextAlign.Center)
        }
        AlignButton(
            align = align == MemoTextAlign.Right,
            id = R.drawable.text_alignright
        ) {
            onValueChange(MemoTextAlign.Right)
        }
    }
}

/**
 * A true align marks this button as the selected one. A tap always calls action, even on the
 * already-selected button.
 */
@Composable
fun AlignButton(align: Boolean, @DrawableRes id: Int, action: () -> Unit) {
    Box(modifier = Modifier
        .padding(6.dp)
        .clickable {
            action()
        }) {
        Image(
            painter = painterResource(id = id),
            contentDescription = "",
            colorFilter = ColorFilter.tint(
                if (align) {
                    Color.Gray
                } else {
                    Color.Black
                }
            )
        )
    }
}

@Preview
@Composable
fun AlignPickerPreview() {
    // The callback does nothing, so the preview always keeps Left highlighted.
    TextAlignPicker(align = MemoTextAlign.Left, onValueChange = {})
}
