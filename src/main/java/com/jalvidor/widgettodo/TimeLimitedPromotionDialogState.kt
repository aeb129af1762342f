/*
 * Snapshot reader for snapshotFlow that returns the pending time-limited promotion flag, which
 * HomePageViewHomePageViewClosure4x14 collects.
 */
package com.jalvidor.widgettodo

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

internal class TimeLimitedPromotionDialogState(
    private val viewModel: WidgetMemoViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.shouldShowTimeLimitedPromotionDialog.value
    }
}
