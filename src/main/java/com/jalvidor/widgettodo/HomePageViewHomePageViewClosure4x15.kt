/*
 * Follows the same pattern for the rating dialog: RatingDialogState reads shouldShowRatingDialog
 * through snapshotFlow, and RatingDialogCollector decides whether the dialog may open given which
 * promotion dialogs are visible.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import kotlinx.coroutines.CoroutineScope

internal class HomePageViewHomePageViewClosure4x15(
    private val viewModel: WidgetMemoViewModel,
    private val showTimeLimitedPromotionDialog: MutableState<Boolean>,
    private val showPromotionDialog: MutableState<Boolean>,
    private val showRatingDialog: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs until cancelled, and because the collector resets the flag to false after each true,
     * the next request shows up as a change and is emitted again.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(RatingDialogState(viewModel))
            .collect(
                collector = RatingDialogCollector(
                    viewModel,
                    showTimeLimitedPromotionDialog,
                    showPromotionDialog,
                    showRatingDialog
                )
            )
    }
}
