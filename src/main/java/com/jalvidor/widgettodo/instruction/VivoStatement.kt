/*
 * Renders a rounded white notice card saying widgets cannot be added from inside the app on this
 * system, plus a preview of that card.
 */
package com.jalvidor.widgettodo.instruction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.appstyle.StyledText

@Composable
fun VivoWidgetStatement() {
    // Modifier order matters: the outer padding keeps a 30dp margin outside the card, clip and
    // then background paint the rounded white shape, and the inner 15dp padding insets the text.
    Box(
        modifier = Modifier
            .padding(horizontal = 30.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .padding(15.dp)
    ) {
        StyledText(text = "当前系统不支持 App 内添加小部件，请保存后回到桌面长按添加小部件")
    }
}

@Composable
@Preview
fun VivoPreview() {
    VivoWidgetStatement()
}
