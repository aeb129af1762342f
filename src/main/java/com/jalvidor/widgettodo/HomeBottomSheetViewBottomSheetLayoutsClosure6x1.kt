/*
 * A zero-argument callback that runs its steps in order inside one coroutine launched on the given
 * scope.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ModalBottomSheetState

import com.jalvidor.widgettodo.model.WidgetMemoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** BackupSection 高级版回调：收起备份面板，重置推广入口，弹出高级版面板并获取内购价格 */
internal class HomeBottomSheetViewBottomSheetLayoutsClosure6x1(
    private val coroutineScope: CoroutineScope,
    private val backupState: ModalBottomSheetState,
    private val premiumState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // hide() suspends, so the premium sheet opens only after the backup sheet has finished
            // closing.
            backupState.hide()
            WidgetMemoViewModel.resetPromotionEntryFlags()
            premiumState.show()
            // Runs last, after show() returns.
            getInAppPrice()
        }
    }
}
