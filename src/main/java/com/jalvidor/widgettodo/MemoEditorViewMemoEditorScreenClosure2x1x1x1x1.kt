/*
 * Sets the delete-confirmation dialog flag to true and changes nothing else.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState

/**
 * 点击删除按钮后的事件回调，显示删除的弹窗
 */
class MemoEditorViewMemoEditorScreenClosure2x1x1x1x1(private val deleteDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        deleteDialog.value = true
    }
}
