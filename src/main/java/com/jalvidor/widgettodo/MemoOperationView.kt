/*
 * Shows a white card with rounded corners and five stacked full-width buttons, each passing one
 * OperationType to the caller's action callback. MemoOperationView decides what each button says
 * and does. OperationButton draws each 50dp row.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.appstyle.StyledText

@Composable
fun MemoOperationView(action: (OperationType) -> Unit) {
    // Padding comes before clip, so the 12dp side inset and the 44dp bottom inset stay outside the
    // card. Clip comes before background, so the white fill takes the 16dp rounded corners.
    Box(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .padding(bottom = 44.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            OperationButton(
                title = stringResource(R.string.create_only_style),
                action = { action(OperationType.CreateNewFromStyle) },
            )
            // The second and fourth rows use an off-white background, which separates the rows
            // without dividers.
            OperationButton(
                title = stringResource(R.string.create_with_style_data),
                backgroundColor = Color(0xFFFBFBFB),
                action = { action(OperationType.CreateNewFromStyleAndData) },
            )
            OperationButton(
                title = stringResource(R.string.share_memo),
                action = { action(OperationType.ShareMemo) },
            )
            // Red text marks the two operations that clear or delete the current memo.
            OperationButton(
                title = stringResource(R.string.clear_current),
                textColor = Color.Red,
                backgroundColor = Color(0xFFFBFBFB),
                action = { action(OperationType.ClearMemo) },
            )
            OperationButton(
                title = stringResource(R.string.delete_current_memo),
                textColor = Color.Red,
                action = { action(OperationType.DeleteMemo) },
            )
        }
    }
}

@Composable
fun OperationButton(
    title: String,
    textColor: Color? = null,
    backgroundColor: Color = Color.White,
    action: () -> Unit
) {
    // Background and clickable come before padding, so the whole row, including the 10dp side
    // padding, is filled and tappable. The padding only insets the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(backgroundColor)
            .clickable { action() }
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A null textColor is passed to StyledText unchanged.
        StyledText(title, color = textColor)
    }
}

@Composable
@Preview(showBackground = true)
fun MemoOperationPreview() {
    MemoOperationView(MemoOperationViewMemoOperationPreviewClosure)
}
