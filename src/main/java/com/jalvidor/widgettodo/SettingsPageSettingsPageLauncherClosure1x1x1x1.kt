/*
 * Suspend callback that shows a short import-success toast; its coroutine scope argument goes
 * unused.
 */
package com.jalvidor.widgettodo

import android.content.Context
import android.widget.Toast

import kotlinx.coroutines.CoroutineScope

internal class SettingsPageSettingsPageLauncherClosure1x1x1x1(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(context, "数据导入成功", Toast.LENGTH_SHORT).show()
    }
}
