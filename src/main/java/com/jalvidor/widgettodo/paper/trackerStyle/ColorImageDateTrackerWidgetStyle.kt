/*
 * Draws one tracker cell for a Glance app widget, picking its content from the item's state: a
 * Normal item shows its date as text, while Success and Failed items show a tinted image. makeBody
 * reads the constructor properties each time it composes, and they are mutable vars, so changing
 * them affects later renders. Any other state leaves the centered box empty.
 */
package com.jalvidor.widgettodo.paper.trackerStyle

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.TrackerState
import com.jalvidor.widgettodo.paper.TrackerWidgetItemConfiguration
import com.jalvidor.widgettodo.paper.TrackerWidgetItemStyle

/**
 * Holds the drawable resource ids, tint colors, padding in dp and date text color that makeBody
 * reads.
 */
class ColorImageDateTrackerWidgetStyle(
    var successImage: Int = R.drawable.checkmark, // 完成打卡图片资源
    var failedImage: Int = R.drawable.xmark,     // 未打卡图片资源
    var successColor: Color = Color.Black, // 打卡成功图片颜色
    var failedColor: Color = Color.Red,   // 打卡失败图片颜色
    var padding: Double = 8.0,              // 边距
    var textColor: Color = Color.Black,
) : TrackerWidgetItemStyle {
    @Composable
    override fun makeBody(
        configuration: TrackerWidgetItemConfiguration, modifier: GlanceModifier
    ) {
        // Normal cells get no padding so the date text uses the whole cell, while image states are
        // inset by padding, converted from Double to Float and then to dp, so 8.0 becomes 8.dp.
        Box(
            modifier = modifier.padding(if (configuration.item.state == TrackerState.Normal) 0.dp else padding.toFloat().dp),
            contentAlignment = Alignment.Center,
        ) {
            when (configuration.item.state) {
                TrackerState.Normal -> Text(
                    text = simpleDayFormat.format(configuration.item.date),
                    style = TextStyle(color = ColorProvider(textColor)),
                )

                // ContentScale.Fit keeps the icon's aspect ratio inside the padded box, and the
                // tint recolors the drawable to successColor here or failedColor below.
                TrackerState.Success -> Image(
                    provider = ImageProvider(successImage),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(ColorProvider(successColor))
                )

                TrackerState.Failed -> Image(
                    provider = ImageProvider(failedImage),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(ColorProvider(failedColor))
                )

                else -> Unit
            }
        }
    }
}
