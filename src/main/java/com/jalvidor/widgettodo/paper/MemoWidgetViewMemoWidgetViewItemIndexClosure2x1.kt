/*
 * Builds a composable row for the list item at a given index in the memo's list note. An item with
 * text first looks for a stored bitmap keyed by its id. When one is found, it is drawn in place of
 * the text; otherwise the text is shown in black at 18 sp. If an alarm time is set, it appears to
 * the right in small two-line form.
 */
package com.jalvidor.widgettodo.paper

import android.graphics.Bitmap

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.jalvidor.widgettodo.loadImageFromStorage
import com.jalvidor.widgettodo.model.Memo

import java.text.SimpleDateFormat

/**
 * The index must be valid for memo.listNote.items, or the lookup throws; each call loads bitmaps
 * again during composition.
 */
internal fun MemoWidgetViewMemoWidgetViewItemIndexClosure2x1(
    memo: Memo,
    scaleTextToFit: Boolean,
    textFrame: Dp,
    density: Float,
): @Composable (Int) -> Unit = { i ->
    var bitmap: Bitmap? = null
    val item = memo.listNote.items[i]
    if (item.things.isNotEmpty()) {
        if (item.finished) {
            // Prefer the finished-state image, fall back to the plain one
            bitmap = loadImageFromStorage("${item.id}_done", LocalContext.current)
                ?: loadImageFromStorage(item.id.toString(), LocalContext.current)
        } else {
            bitmap = loadImageFromStorage(item.id.toString(), LocalContext.current)
        }
    }
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (bitmap != null) {
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .defaultWeight(),
                contentAlignment = Alignment.CenterStart,
            ) {
                // With scaleTextToFit, the bitmap is fitted into a 24 dp frame and keeps its
                // aspect ratio; otherwise it is stretched to fill the textFrame size.
                Image(
                    provider = ImageProvider(bitmap!!),
                    contentDescription = null,
                    modifier = textBitmapModifier(
                        bitmap!!,
                        if (scaleTextToFit) 24.dp else textFrame,
                        scaleTextToFit,
                        true,
                        density,
                    ),
                    contentScale = if (scaleTextToFit) {
                        ContentScale.Fit
                    } else {
                        ContentScale.FillBounds
                    },
                )
            }
        } else {
            // Also reached when the item's text is empty, since no bitmap is looked up then, so an
            // empty text line is shown.
            Text(
                text = item.things,
                modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                style = TextStyle(
                    color = ColorProvider(Color.Black),
                    fontSize = 18.sp
                ),
            )
        }

        if (item.alarmTime != null) {
            Spacer(modifier = GlanceModifier.width(4.dp))
            item.alarmTime?.let {
                // The pattern puts month/day on the first line and 24-hour time on the second,
                // which is why maxLines is 2; the default locale and time zone apply.
                val formattedTime = SimpleDateFormat("MM/dd\nHH:mm").format(it)
                Text(
                    formattedTime,
                    maxLines = 2,
                    style = TextStyle(fontSize = 8.sp),
                )
            }
        }
    }
}
