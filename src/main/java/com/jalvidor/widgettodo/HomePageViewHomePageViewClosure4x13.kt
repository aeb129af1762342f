/*
 * Polls the tracked app-open count and the view model's countdown rules forever, writing the
 * outcome into two Compose states that the caller owns.
 */
package com.jalvidor.widgettodo

import android.content.Context

import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HomePageViewHomePageViewClosure4x13(
    private val context: Context,
    private val viewModel: WidgetMemoViewModel,
    private val showCountdownFab: MutableState<Boolean>,
    private val countdownText: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    // Refreshes the countdown FAB visibility and text once per second.
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val openCount = AppUsageTracker.getOpenCount(context)
            val shouldShow = viewModel.shouldShowPromotionCountdownFab(context, openCount)
            showCountdownFab.value = shouldShow
            // The text is recomputed only while the FAB is shown, so when it is hidden
            // countdownText keeps its last value.
            if (shouldShow) {
                countdownText.value =
                    viewModel.formatPromotionCountdown(viewModel.promotionRemainingMillis())
            }
            // The loop ends only when the calling coroutine is cancelled, because delay is where
            // that cancellation is observed.
            delay(1000)
        }
    }
}
