/*
 * Implements a suspend function type that takes a CoroutineScope, and runs three steps in order:
 * write the file, look up its Uri through the FileProvider authority, then run the callback on
 * Dispatchers.Main.
 */
package com.jalvidor.widgettodo

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Writes the captured memo bitmap to the cache as a PNG and hands its shareable Uri back on the main thread.
internal class MemoEditorViewCaptureMemoToImageClosure2x1x1(
    private val context: Context,
    private val bitmap: Bitmap,
    private val onComplete: (Uri) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val imageDir = File(context.cacheDir, "images")
        // An existing folder is fine here, because the result of mkdirs is not checked.
        imageDir.mkdirs()
        // The millisecond timestamp gives each capture its own file name.
        val imageFile = File(imageDir, "memo_share_${System.currentTimeMillis()}.png")
        FileOutputStream(imageFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        // The use block has already closed the stream, so this Uri points at a complete PNG.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            imageFile
        )
        withContext(Dispatchers.Main) {
            onComplete(uri)
        }
    }
}
