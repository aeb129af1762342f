/*
 * Draws the promotion countdown floating button, called with an animated-visibility scope. It
 * shows the shared countdown text and opens the time-limited promotion dialog on click by setting
 * the shared flag to true.
 */
package com.jalvidor.widgettodo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import com.jalvidor.widgettodo.appearance.PromotionCountdownFab

internal class CountdownFabContent(
    private val countdownText: MutableState<String>,
    private val showTimeLimitedPromotionDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // Fills the available space and anchors the button to the bottom-end corner, 16 dp from
        // the end and 148 dp from the bottom.
        androidx.compose.foundation.layout.Box(
            modifier =
                androidx.compose.ui.Modifier
                    .fillMaxSize()
                    .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 148.dp),
            contentAlignment = androidx.compose.ui.Alignment.BottomEnd,
        ) {
            // The countdown text is read on each composition, so a change to it recomposes this
            // button. The click lambda is remembered per flag holder, so recompositions keep the
            // same instance.
            PromotionCountdownFab(
                countdownText = countdownText.value,
                onClick = remember(showTimeLimitedPromotionDialog) {
                    {
                        showTimeLimitedPromotionDialog.value = true
                    }
                },
            )
        }
    }
}
