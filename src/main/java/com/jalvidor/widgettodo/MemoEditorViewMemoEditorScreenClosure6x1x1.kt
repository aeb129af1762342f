/*
 * Handles an operation picked from a memo's bottom sheet by hiding that sheet and then acting on
 * the current memo. The memo lives in the inner state of the nested memoState, and a null memo
 * turns the memo-changing branches into no-ops. Share and delete only raise their dialog flags.
 * The two create-new branches save a copy of the current memo under a fresh UUID through the view
 * model and put a restyled memo in its place. ClearMemo changes only the state and the image.
 */
package com.jalvidor.widgettodo

import android.content.Context

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.updateImage

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MemoEditorViewMemoEditorScreenClosure6x1x1(
    private val scope: CoroutineScope,
    private val showShareDialog: MutableState<Boolean>,
    private val context: Context,
    private val deleteDialog: MutableState<Boolean>,
    private val memoOperationSheetState: ModalBottomSheetState,
    private val memoState: MutableState<MutableState<Memo?>>,
    private val viewModel: WidgetMemoViewModel
) : (OperationType) -> Unit {
    override fun invoke(operationType: OperationType) {
        // The hide runs in its own coroutine without being awaited, so the branch below runs
        // before the sheet has finished hiding.
        scope.launch { memoOperationSheetState.hide() }

        when (operationType) {
            OperationType.ShareMemo -> {
                showShareDialog.value = true
            }
            OperationType.CreateNewFromStyle -> {
                // The copy keeps the memo as it was, under a new random id, and is added alongside
                // currentMemo.id. The current memo is then replaced by the memoWithStyle result,
                // which is saved and re-rendered.
                memoState.value.value?.let { currentMemo ->
                    viewModel.addMemo(currentMemo.copy(id = UUID.randomUUID()), currentMemo.id)
                    memoState.value.value = currentMemo.memoWithStyle().also { replacedMemo ->
                        viewModel.updateMemo(replacedMemo)
                        // keep image updated
                        updateImage(replacedMemo, context)
                    }
                }
            }
            // Does the same work in a different order: the image and the saved update come first,
            // and the state is set only after the copy is added.
            OperationType.CreateNewFromStyleAndData -> {
                memoState.value.value?.let { currentMemo ->
                    currentMemo.memoWithStyleAndData().also { replacedMemo ->
                        // keep image updated
                        updateImage(replacedMemo, context)
                        viewModel.updateMemo(replacedMemo)
                    }.also { replacedMemo ->
                        viewModel.addMemo(currentMemo.copy(id = UUID.randomUUID()), currentMemo.id)
                        memoState.value.value = replacedMemo
                    }
                }
            }
            OperationType.ClearMemo -> {
                // Nothing is saved through the view model here and no copy is made. A null memo
                // stays null.
                memoState.value.value = memoState.value.value?.memoWithStyle()
                // The image is refreshed only when the result is not null.
                memoState.value.value?.also {
                    // keep image updated
                    updateImage(it, context)
                }
            }
            OperationType.DeleteMemo -> {
                // No memo is removed here. The branch only sets the dialog flag.
                deleteDialog.value = true
            }
            else -> Unit
        }
    }
}
