/*
 * Watches the view model's time-limited promotion flag through snapshotFlow and hands each value
 * to TimeLimitedPromotionCollector, which opens that dialog and closes the others. The dialog
 * states and the context pass straight through, and this object keeps no state of its own.
 */
package com.jalvidor.widgettodo

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import kotlinx.coroutines.CoroutineScope

internal class HomePageViewHomePageViewClosure4x14(
    private val viewModel: WidgetMemoViewModel,
    private val showRatingDialog: MutableState<Boolean>,
    private val showPromotionDialog: MutableState<Boolean>,
    private val showTimeLimitedPromotionDialog: MutableState<Boolean>,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    /**
     * collect suspends until the coroutine is cancelled, and snapshotFlow emits only when the
     * value it reads changes, so writing true twice in a row gives one emission.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(TimeLimitedPromotionDialogState(viewModel))
            .collect(
                TimeLimitedPromotionCollector(
                    showRatingDialog,
                    viewModel,
                    showPromotionDialog,
                    showTimeLimitedPromotionDialog,
                    context
                )
            )
    }
}
