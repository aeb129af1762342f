/*
 * Stores PNG images under files/text_images, one file per name, and draws single lines of text
 * into bitmaps. Saving and deleting use WidgetMemoApplication.appContext, while loading takes the
 * caller's Context. All three resolve their file through textImageFile.
 */
package com.jalvidor.widgettodo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import java.io.File
import kotlin.math.ceil

// 小组件用的文字图片：标题和每个事项渲染成 PNG，存在 files/text_images 下，以 id 命名
private fun textImageFile(context: Context, name: String): File {
    val directory = File(context.filesDir, "text_images")
    // The folder is created on first use, so callers never prepare it.
    if (!directory.exists()) directory.mkdirs()
    return File(directory, "$name.png")
}

fun saveToInternalStorage(bitmap: Bitmap, name: String) {
    // Saving under an existing name overwrites that PNG.
    textImageFile(WidgetMemoApplication.appContext, name).outputStream().use {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
    }
}

fun loadImageFromStorage(name: String, context: Context): Bitmap? {
    val file = textImageFile(context, name)
    return if (file.exists()) BitmapFactory.decodeFile(file.path) else null
}

fun deleteImageFromStorage(name: String) {
    textImageFile(WidgetMemoApplication.appContext, name).delete()
}

// 把一行文字画成图片（小组件里用自定义字体显示文字），空文字返回 null
fun textToBitmap(text: String, textSize: Float, color: Int, typeface: Typeface, alpha: Int = 255): Bitmap? {
    if (text.isEmpty()) return null
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.textSize = textSize
        this.color = color
        this.typeface = typeface
        this.alpha = alpha
        textAlign = Paint.Align.LEFT
    }
    // ascent() is negative, so the baseline sits that far below the top edge. Example: ascent
    // -37.2 and descent 9.8 give baseline 37.2 and height ceil(47.0) = 47. A zero size is raised
    // to 1, since createBitmap rejects it.
    val baseline = -paint.ascent()
    val width = ceil(paint.measureText(text)).toInt().coerceAtLeast(1)
    val height = ceil(baseline + paint.descent()).toInt().coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).drawText(text, 0f, baseline, paint)
    return bitmap
}
