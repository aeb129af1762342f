/*
 * Builds the composable body of a memo widget. If the memo's appearance names an image file, that
 * file is loaded from the app directory and drawn cropped to fill the available size. The paper
 * style's body is then composed with the given configuration.
 */
package com.jalvidor.widgettodo.paper

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize

import com.jalvidor.widgettodo.appearance.loadImageFromAppDirectory
import com.jalvidor.widgettodo.appearance.logBg
import com.jalvidor.widgettodo.model.Memo

internal fun MemoWidgetViewMemoWidgetViewClosure2x3(
    memo: Memo,
    paperStyle: WidgetPaperStyle,
    configuration: WidgetConfiguration,
    context: Context,
): @Composable () -> Unit = {
    logBg("MemoWidgetView image=${memo.appearance.image}")
    memo.appearance.image?.let { fileName ->
        loadImageFromAppDirectory(context, fileName).also {
            // Logs the bitmap size, or "null" when loading fails; a null bitmap skips the image,
            // but the body is still composed.
            logBg("MemoWidgetView loaded bitmap=${it?.let { bmp -> "${bmp.width}x${bmp.height}" } ?: "null"}")
        }?.let { bitmap ->
            Image(
                provider = ImageProvider(bitmap),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
    paperStyle.makeBody(configuration)
}
