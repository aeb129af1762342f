/*
 * Shows a row of three icon buttons for choosing left, center or right text alignment. The current
 * choice and every tap pass through the caller's value and callback, so the row holds no state.
 * AlignButton is a separate clickable icon whose tint reflects its boolean flag.
 */
package com.jalvidor.widgettodo.appearance

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.appstyle.StyledButton
import com.jalvidor.widgettodo.model.MemoTextAlign

/**
 * Because the highlight follows only the align argument, a tap changes nothing on screen until the
 * caller stores the value from onValueChange and recomposes with it.
 */
@Composable
fun TextAlignPicker(align: MemoTextAlign,
                    onValueChange: (MemoTextAlign) -> Unit) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // Each button compares align with its own case, so for Center only the middle button is
        // active.
        StyledButton(null, R.drawable.new_align_left, isActive = align == MemoTextAlign.Left) {
            onValueChange(MemoTextAlign.Left)
        }
        StyledButton(null, R.drawable.new_align_center, isActive = align == MemoTextAlign.Center) {
            onValueChange(MemoTextAlign.Center)
        }
        StyledButton(null, R.drawable.new_align_right, isActive = align == MemoTextAlign.Right) {
            onValueChange(MemoTextAlign.Right)
        }
    }
}

@Composable
fun AlignButton(align: Boolean, @DrawableRes id: Int, action: () -> Unit) {
    // Padding comes before clickable, so the 6dp margin spaces icons apart but is not part of the
    // tap area.
    Box(Modifier
        .padding(6.dp)
        .clickable { action() },
        contentAlignment = Alignment.TopStart
    ) {
        // Selected alignment is drawn gray, the others black
        Image(
            painter = painterResource(id = id),
            contentDescription = "", colorFilter = ColorFilter.tint(if (align) Color.Gray else Color.Black))
    }
}

@Preview
@Composable
fun AlignPickerPreview() {
    // The empty callback keeps Left selected in the preview, whatever is tapped.
    TextAlignPicker(align = MemoTextAlign.Left) {

    }
}
