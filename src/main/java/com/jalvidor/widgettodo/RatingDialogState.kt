/*
 * Snapshot reader for snapshotFlow that returns the pending rating-dialog flag, so that changes to
 * it are observed.
 */
package com.jalvidor.widgettodo

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

internal class RatingDialogState(
    private val viewModel: WidgetMemoViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.shouldShowRatingDialog.value
    }
}
