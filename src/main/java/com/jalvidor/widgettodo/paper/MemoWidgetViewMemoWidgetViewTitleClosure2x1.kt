/*
 * Renders a memo's title in a Glance app widget, either as a pre-drawn bitmap or as single-line
 * text, and makes either form start the activity intent returned by openMainApp when tapped. All
 * inputs are fixed at construction, and calling the instance as a composable picks the branch by
 * whether titleBitmap is null.
 */
package com.jalvidor.widgettodo.paper

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.typeface

internal class MemoWidgetViewMemoWidgetViewTitleClosure2x1(
    private val titleBitmap: Bitmap?,
    private val paperStyle: WidgetPaperStyle,
    private val memo: Memo,
    private val openMainApp: () -> Intent,
    private val color: Color,
    private val scaleTextToFit: Boolean,
    private val density: Float,
) {
    @Composable
    operator fun invoke() {
        if (titleBitmap != null) {
            // If the paper style sets no title height, the fallback passes the title font size and
            // the memo's typeface to getFontHeight and wraps the result directly in Dp.
            val titleHeight = paperStyle.titleHeight
                ?: Dp(
                    getFontHeight(
                        paperStyle.titleSize.value,
                        memo.typeface()
                    )
                )
            Box(
                modifier = GlanceModifier, contentAlignment = Alignment.Center
            ) {
                // textBitmapModifier receives the bitmap, that height and the scaling flag, and
                // the click action is chained after it.
                Image(
                    provider = ImageProvider(titleBitmap),
                    contentDescription = null,
                    modifier = textBitmapModifier(
                        titleBitmap, titleHeight, scaleTextToFit, density = density
                    )
                        .clickable(actionStartActivity(openMainApp())),
                    contentScale = if (scaleTextToFit) {
                        // With text scaling on, Fit keeps the bitmap's aspect ratio; otherwise
                        // FillBounds stretches it to the modifier's bounds.
                        ContentScale.Fit
                    } else {
                        ContentScale.FillBounds
                    }
                )
            }
        } else {
            // Without a bitmap, the text uses the style's title color if set, else the passed
            // color, and shows at most one line.
            Text(
                text = memo.title, style = TextStyle(
                    fontSize = paperStyle.titleSize, color = ColorProvider(
                        paperStyle.titleColor ?: color
                    ),
                    textAlign = TextAlign.Center
                ),
                modifier = GlanceModifier.clickable(actionStartActivity(openMainApp())),
                maxLines = 1
            )
        }
    }
}
