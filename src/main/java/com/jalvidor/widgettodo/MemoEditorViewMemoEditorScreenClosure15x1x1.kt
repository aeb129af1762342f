/*
 * Closes the share dialog, then shares the given image URI as a PNG through the system chooser,
 * started from the supplied context.
 */
package com.jalvidor.widgettodo

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * 使用系统分享的方式分享图片
 */
class MemoEditorViewMemoEditorScreenClosure15x1x1(private val showShareDialog: MutableState<Boolean>,
                                                  private val context: Context) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        showShareDialog.value = false
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/png"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Read permission lets the receiving app open the content URI. NEW_TASK is set on both
        // intents because the context need not be an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val createChooser = Intent.createChooser(intent, "分享便签")
        createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(createChooser)
    }
}
