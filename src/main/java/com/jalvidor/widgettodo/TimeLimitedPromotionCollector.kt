/*
 * Gives the time-limited promotion priority. On a true emission it waits briefly, closes the
 * rating and regular promotion dialogs and clears their pending requests. It then shows the
 * time-limited dialog and records through the view model that the dialog was shown for the current
 * period.
 */
package com.jalvidor.widgettodo

import android.content.Context

import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class TimeLimitedPromotionCollector(
    private val showRatingDialog: MutableState<Boolean>,
    private val viewModel: WidgetMemoViewModel,
    private val showPromotionDialog: MutableState<Boolean>,
    private val showTimeLimitedPromotionDialog: MutableState<Boolean>,
    private val context: Context
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            delay(500)
            showRatingDialog.value = false
            viewModel.shouldShowRatingDialog.value = false
            showPromotionDialog.value = false
            viewModel.shouldShowPromotionDialog.value = false
            // While this stays true, PromotionDialogCollector and RatingDialogCollector discard
            // their requests.
            showTimeLimitedPromotionDialog.value = true
            viewModel.markPromotionShownForPeriod(context)
            // Resetting the flag lets a later true be seen as a change and emitted again.
            viewModel.shouldShowTimeLimitedPromotionDialog.value = false
        }
    }
}
