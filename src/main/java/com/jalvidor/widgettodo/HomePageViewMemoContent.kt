/*
 * Renders a preview of showMemos[index] that takes no input, inside a box the same scaled size as
 * the background card, with the memo drawn shrunk by scale.
 */
package com.jalvidor.widgettodo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.appearance.NoEffectClick
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.paper.StableMemoView

class HomePageViewMemoContent(
    private val scale: Float,
    private val showMemos: List<Memo>
) {
    @Composable
    operator fun invoke(index: Int) {
        Box(modifier = Modifier
            .size((340 * scale).dp, (320 * scale).dp)
            .then(Modifier.scale(scale))
        ) {
            StableMemoView(showMemos[index])
            // Overlay that consumes clicks so the preview itself is not interactive
            Box(modifier = Modifier.fillMaxSize()
                .then(Modifier.scale(1 / scale)).NoEffectClick(onClick = {})) {}
        }
    }
}
