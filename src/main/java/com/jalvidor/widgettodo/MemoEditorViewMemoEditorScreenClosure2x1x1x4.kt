/*
 * Runs as a no-argument callback that asks the launcher to pin a memo widget. On Vivo it only
 * launches a coroutine built from the dialog flag and stops. Elsewhere it saves the current memo
 * and, if pinning is supported, sends a pin request that carries the memo id. On XiaoMi or Oppo it
 * then launches the instruction sheet coroutine until a stored flag says the hint was shown.
 */
package com.jalvidor.widgettodo

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.tool.Manufacturer
import com.jalvidor.widgettodo.tool.manufacturer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class MemoEditorViewMemoEditorScreenClosure2x1x1x4(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val showVivoWidgetDialog: MutableState<Boolean>,
    private val memoState: MutableState<MutableState<Memo?>>,
    private val viewModel: WidgetMemoViewModel,
    private val widgetInstructionState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Vivo devices get a dialog instead of a pin request
        if (manufacturer() == Manufacturer.Vivo) {
            // The early return skips both the memo save and the pin request on these devices.
            coroutineScope.launch(block = MemoEditorViewMemoEditorScreenClosure2x1x1x4x1(showVivoWidgetDialog))
            return
        }

        // The outer state is read at call time, so the memo saved is whichever inner state is
        // current. A null memo skips the save but not the pin request.
        memoState.value.value?.let {
            viewModel.updateMemo(it)
        }


        // The !! throws if the service is unavailable, before any request is made.
        val widgetManager = context.getSystemService(AppWidgetManager::class.java)!!
        val widgetProvider = ComponentName(context, MemoWidgetGlanceWidgetReceiver::class.java)
        if (widgetManager.isRequestPinAppWidgetSupported) {
            val pinnedWidgetCallbackIntent =
                Intent(context, MemoWidgetGlanceWidgetReceiver::class.java).run {
                    // The id is passed through a string template, so a null memo gives the text
                    // "null" rather than a missing extra.
                    putExtra("Widget_Memo_ID", "${memoState.value.value?.id}")
                }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every request
            // and replaces its extras with the latest memo id.
            val successCallback = PendingIntent.getBroadcast(
                context, 0, pinnedWidgetCallbackIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )

            val extras = Bundle()
            extras.putString("Widget_Memo_ID", "${memoState.value.value?.id}")
            widgetManager.requestPinAppWidget(widgetProvider, extras, successCallback)
        }

        // This check runs whether or not pinning was supported, so these devices can get the sheet
        // even when no request was sent.
        if (manufacturer() == Manufacturer.XiaoMi || manufacturer() == Manufacturer.Oppo) {
            val local = MainActivity.appContext.getSharedPreferences("LocalSettings", Context.MODE_PRIVATE)
            // The flag defaults to false and is only read here, so the sheet launches on every
            // call until true is stored.
            val isShortcutHintShown = local.getBoolean("ShortcutHintKey", false)
            if (!isShortcutHintShown) {
                coroutineScope.launch(
                    block = MemoEditorViewMemoEditorScreenClosure2x1x1x4x3(widgetInstructionState)
                )
            }
        }

    }

}
