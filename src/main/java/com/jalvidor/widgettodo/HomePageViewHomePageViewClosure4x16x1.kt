/*
 * Snapshot reader for snapshotFlow that returns the pending promotion-dialog flag, so that changes
 * to it are tracked.
 */
package com.jalvidor.widgettodo

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

internal class HomePageViewHomePageViewClosure4x16x1(
    private val viewModel: WidgetMemoViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        return viewModel.shouldShowPromotionDialog.value
    }
}
