/*
 * Composable wrapper that renders RatingDialog and maps each of its three actions to
 * AppUsageTracker bookkeeping, then closes the dialog.
 */
package com.jalvidor.widgettodo

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class RatingDialogContent(
    private val context: Context,
    private val showRatingDialog: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        RatingDialog(action = {
            when (it) {
                // Rate now and never both record the dialog as shown; only rate now also opens the
                // store through gotoAppMarket.
                RatingDialogAction.RateNow -> {
                    AppUsageTracker.markRatingDialogShown(context)
                    gotoAppMarket(context)
                    showRatingDialog.value = false
                }
                RatingDialogAction.Never -> {
                    AppUsageTracker.markRatingDialogShown(context)
                    showRatingDialog.value = false
                }
                RatingDialogAction.Later -> {
                    // Later records a separate mark through markRatingDialogLater instead of the
                    // shown mark.
                    AppUsageTracker.markRatingDialogLater(context)
                    showRatingDialog.value = false
                }
            }
        })
    }
}
