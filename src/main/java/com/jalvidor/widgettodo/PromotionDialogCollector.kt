/*
 * Handles each emission of the promotion-dialog flag. It opens the promotion dialog unless the
 * time-limited dialog is showing, and it consumes the request in both cases.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class PromotionDialogCollector(
    private val showTimeLimitedPromotionDialog: MutableState<Boolean>,
    private val showRatingDialog: MutableState<Boolean>,
    private val viewModel: WidgetMemoViewModel,
    private val showPromotionDialog: MutableState<Boolean>
) : FlowCollector<Boolean> {
    /**
     * A false emission does nothing, and that includes the false this collector writes back
     * itself.
     */
    override suspend fun emit(value: Boolean) {
        if (value && !showTimeLimitedPromotionDialog.value) {
            // Waits briefly, then closes the rating dialog and drops its pending request so that
            // only one dialog is visible.
            delay(500)
            showRatingDialog.value = false
            viewModel.shouldShowRatingDialog.value = false
            showPromotionDialog.value = true
            viewModel.shouldShowPromotionDialog.value = false
        } else if (value) {
            // Blocked by the time-limited dialog, so the request is discarded rather than
            // deferred.
            viewModel.shouldShowPromotionDialog.value = false
        }
    }
}
