/*
 * Decides whether a pending rating request opens the rating dialog. The dialog must be enabled,
 * and neither promotion dialog may be visible.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class RatingDialogCollector(
    private val viewModel: WidgetMemoViewModel,
    private val showTimeLimitedPromotionDialog: MutableState<Boolean>,
    private val showPromotionDialog: MutableState<Boolean>,
    private val showRatingDialog: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // For example, if value and enabled are both true but the promotion dialog is showing, the
        // else branch runs and the request is dropped.
        if (value && viewModel.showRatingDialogEnabled.value && !showTimeLimitedPromotionDialog.value && !showPromotionDialog.value) {
            // The conditions above are not checked again after this 500 ms wait.
            delay(500)
            showRatingDialog.value = true
            viewModel.shouldShowRatingDialog.value = false
        } else if (value) {
            viewModel.shouldShowRatingDialog.value = false
        }
    }
}
