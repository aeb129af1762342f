/*
 * Returns the composable body for a text memo. If the memo has a rich element, it draws a grid and
 * then the element. Otherwise it shows the plain text. The text is either rendered into a bitmap
 * with a custom font or drawn as a Glance Text with the memo's color, size and alignment. Both
 * plain-text paths place the content in a horizontally padded LazyColumn, so long text can scroll.
 */
package com.jalvidor.widgettodo.paper

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalGlanceId
import androidx.glance.LocalSize
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentHeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.jalvidor.widgettodo.HexToJetpackColor
import com.jalvidor.widgettodo.appearance.fonts
import com.jalvidor.widgettodo.components.GridWidgetView
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoTextAlign
import com.jalvidor.widgettodo.model.typeface

/**
 * density is passed in as a raw float and used only as a bitmap cache key and for rendering.
 * gridStyle is used only on the rich-element path.
 */
internal fun MemoWidgetViewMemoWidgetViewTextContentClosure2x1(
    memo: Memo,
    useSystemFont: Boolean,
    context: Context,
    paperStyle: WidgetPaperStyle,
    density: Float,
    gridStyle: TrackGridStyle,
): @Composable () -> Unit = {
    val richElement = memo.textMemo?.richElement
    if (richElement == null) {
        // A missing text memo becomes empty text, and empty text always takes the plain Text path
        // below.
        val text = memo.textMemo?.text ?: ""
        // The bitmap path is taken only when three things hold: the font name is a key in fonts,
        // the system font is not forced, and there is text to draw.
        val textFontMatches = fonts.containsKey(memo.appearance.fontName) && !useSystemFont && text.isNotEmpty()
        if (textFontMatches) {
            // Custom fonts are drawn into a bitmap, since widgets cannot use them directly
            val availableWidth = LocalSize.current.width
            // For example, a 200.dp widget width with a 20.dp inset gives 200 − 20 − 10 = 170.dp.
            // Any result below 48.dp is raised to 48.dp.
            val bitmapWidth = widgetTextWidth(context, LocalGlanceId.current, availableWidth)
                .minus(textBodyHorizontalInset(paperStyle))
                .minus(10.dp)
                .coerceAtLeast(48.dp)

            // The bitmap is rebuilt only when one of these keys changes. Recompositions with the
            // same text, width, font, color, alignment and density reuse the cached bitmap.
            val textBitmap = remember(
                text,
                bitmapWidth,
                memo.appearance.fontSize,
                memo.appearance.fontName,
                memo.appearance.contentColor,
                memo.textMemo?.textAlign,
                density
            ) {
                // The alignment falls back to Left when there is no text memo.
                renderTextNoteBitmap(
                    text = text,
                    widthDp = bitmapWidth.value,
                    density = density,
                    textSizeSp = memo.appearance.fontSize,
                    textColor = HexToJetpackColor.getColorInt(memo.appearance.contentColor),
                    typeface = memo.typeface(),
                    textAlign = memo.textMemo?.textAlign ?: MemoTextAlign.Left
                )
            }

            // If rendering returns null, nothing is shown for the text.
            textBitmap?.let { bitmap ->
                LazyColumn(
                    modifier = GlanceModifier.fillMaxSize().padding(horizontal = 5.dp)
                ) {
                    item {
                        Image(
                            provider = ImageProvider(bitmap),
                            contentDescription = text,
                            modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
            }
        } else {
            // This path uses the platform font and passes the text, color and size straight to
            // Glance.
            LazyColumn(
                modifier = GlanceModifier.fillMaxSize().padding(horizontal = 5.dp)
            ) {
                item {
                    Text(
                        text = text,
                        modifier = GlanceModifier.fillMaxSize(),
                        style = TextStyle(
                            color = ColorProvider(
                                HexToJetpackColor.getColor(memo.appearance.contentColor)
                            ),
                            fontSize = memo.appearance.fontSize.sp,
                            textAlign = memo.widgetTextAlign(),
                        ),
                    )
                }
            }
        }
    } else {
        // The grid takes its column, row and spacing from the element and its color and border
        // from gridStyle. It is composed before the element itself.
        GridWidgetView(
            column = richElement.column,
            row = richElement.row,
            columnSpace = richElement.columnSpace,
            color = gridStyle.color,
            border = gridStyle.border,
        )
        RichElementWidgetView(element = richElement)
    }
}
