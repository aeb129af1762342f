/*
 * A callback that, in one coroutine, resets the promotion entry flags, opens the premium bottom
 * sheet and then calls getInAppPrice.
 */
package com.jalvidor.widgettodo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class MemoEditorViewMemoEditorScreenClosure2x1x3x1x2(
    private val coroutineScope: CoroutineScope,
    private val premiumState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        coroutineScope.launch {
            WidgetMemoViewModel.resetPromotionEntryFlags()
            // show suspends until the sheet's show animation ends, so getInAppPrice runs only
            // after that; if the coroutine is cancelled during show, getInAppPrice is skipped.
            premiumState.show()
            getInAppPrice()
        }
    }
}
