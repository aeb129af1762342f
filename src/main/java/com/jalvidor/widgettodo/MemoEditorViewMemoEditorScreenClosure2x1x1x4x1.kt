/*
 * Suspend callback that only raises the vivo widget dialog flag; the scope argument it receives is
 * unused.
 */
package com.jalvidor.widgettodo

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * 弹出 vivo 手机创建小部件的方式
 */
class MemoEditorViewMemoEditorScreenClosure2x1x1x4x1(private val showVivoWidgetDialog: MutableState<Boolean>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        showVivoWidgetDialog.value = true
    }
}
