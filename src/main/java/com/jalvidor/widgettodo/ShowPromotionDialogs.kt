/*
 * Feeds view-model state through a snapshot flow to PromotionDialogCollector, which holds the
 * three dialog visibility flags to toggle.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

internal class ShowPromotionDialogs(
    private val viewModel: WidgetMemoViewModel,
    private val showTimeLimitedPromotionDialog: MutableState<Boolean>,
    private val showRatingDialog: MutableState<Boolean>,
    private val showPromotionDialog: MutableState<Boolean>,
) {
    val snapshotFlowCondition = HomePageViewHomePageViewClosure4x16x1(viewModel)

    val collector = PromotionDialogCollector(
        showTimeLimitedPromotionDialog,
        showRatingDialog,
        viewModel,
        showPromotionDialog
    )

    /**
     * Suspends as long as the calling coroutine lives, since snapshotFlow never completes on its
     * own; cancel the scope to stop.
     */
    suspend fun start() {
        snapshotFlow(snapshotFlowCondition).collect(collector)
    }
}
