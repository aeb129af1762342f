/*
 * Wraps a memo in a composable that draws it through MemoView inside a fixed 320 by 320 dp box;
 * calling the instance emits that content.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.paper.MemoView

class MemoEditorViewCaptureMemoToImageClosure1x1x1(private val memo: Memo) {
    @Composable
    operator fun invoke() {
        // The white fill keeps the area behind the memo opaque.
        Box(modifier = Modifier
            .size(320.dp, 320.dp)
            .background(Color.White)) {
            MemoView(memo = memo)
        }
    }
}
