/*
 * Suspend callback that shows a short import-failure toast built from the captured exception.
 */
package com.jalvidor.widgettodo

import android.content.Context
import android.widget.Toast

import kotlinx.coroutines.CoroutineScope

internal class SettingsPageSettingsPageLauncherClosure1x1x1x2(
    private val context: Context,
    private val e: Exception
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null message appears as the text null.
        Toast.makeText(context, "导入失败: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
