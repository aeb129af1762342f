/*
 * Draws a rounded, filled card whose size follows scale and whose colour comes from the
 * backgroundColor of the memo at the given index in viewModel.widgetmemos; the instance is called
 * like a composable function with that index.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.model.WidgetMemoViewModel

class HomePageViewBackgroundContent(
    private val scale: Float,
    private val viewModel: WidgetMemoViewModel
) {
    @Composable
    operator fun invoke(index: Int) {
        Box(modifier = Modifier
            .size((340 * scale).dp, (320 * scale).dp)
            .then(Modifier.clip(RoundedCornerShape(15.dp)))
            .then(
                Modifier.background(
                    HexToJetpackColor.getColor(viewModel.widgetmemos[index].appearance.backgroundColor)
                )
            )
        ) {}
    }
}
