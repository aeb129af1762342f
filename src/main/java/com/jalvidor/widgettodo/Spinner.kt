/*
 * Draws a loading spinner: rounded bars every 30 degrees at 0.7 alpha, with a run of brighter bars
 * drawn over them that moves around the ring. An infinite linear transition takes a float from 0
 * to 12 in 960 ms. On each frame its integer part picks where the run starts, so the run advances
 * one bar per 80 ms.
 */
package com.jalvidor.widgettodo

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.dp

/**
 * size sets one bar's extent in pixels, while the canvas itself is fixed at 48 dp.
 */
@Composable
fun SpinningProgressBar(
    modifier: Modifier = Modifier,
    size: Size,
    color: Color = Color.White
) {
    val numberOfBars = 12
    val rotationTransition = rememberInfiniteTransition("infiniteTransition")
    // Restart jumps from 12 back to 0, wrapping the run to the first bar.
    val angle by rotationTransition.animateFloat(
        initialValue = 0f,
        targetValue = numberOfBars.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = (numberOfBars * 80), // 每个刻度间隔80毫秒
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "angle"
    )

    Canvas(modifier = modifier.size(48.dp)) { // 容器正方形大小
        // These resolve to the size parameter, which shadows DrawScope.size, so bar dimensions
        // ignore the 48 dp canvas.
        val barWidth = size.width
        val barHeight = size.height
        val barCornerWidth = barWidth * 0.3f
        val barInnerCornerHeight = barHeight / 8
        // For a 48 by 48 size, width is 14.4, height is 6 and radius is min(14.4, 6) / 2 = 3, so
        // each bar is a short pill.
        val barCornerRadius = (barCornerWidth.coerceAtMost(barInnerCornerHeight) / 2)
        val rotationAngleStep = (360 / numberOfBars)

        // 绘制静态背景刻度（所有刻度均匀分布）
        for (i in 0..360 step rotationAngleStep) {
            withTransform({
                rotate(degrees = i.toFloat(), pivot = center) // 按 i 旋转画布
            }) {
                drawRoundRect(
                    color = color.copy(alpha = 0.7f), // 统一透明度
                    topLeft = Offset(
                        x = barWidth - barCornerWidth,
                        y = (barHeight - barInnerCornerHeight) / 2
                    ),
                    size = Size(barCornerWidth, barInnerCornerHeight),
                    cornerRadius = CornerRadius(
                        barCornerRadius,
                        barCornerRadius
                    )
                )
            }
        }

        // 绘制动态高亮刻度
        val highlightStartIndex = angle.toInt() // 动态起始索引
        val highlightCount = 5 // 高亮刻度数量
        val angleStep = 360f / numberOfBars

        // Offsets 1 to 4 draw four bars. At angle 3.7 the start index is 3, giving bars 4 to 7 at
        // 120 to 210 degrees, with the brightest last.
        for (i in 1..<highlightCount) { // 从高亮头部开始绘制
            val index = (highlightStartIndex + i).toFloat() // 动态位置
            withTransform({
                rotate(degrees = index * angleStep, pivot = center) // 按 index * angleStep 旋转画布
            }) {
                drawRoundRect(
                    color = color.copy(alpha = (i * 0.2f + 0.2f).coerceIn(0f, 1f)), // 动态范围0.4(1*0.2f+0.2f) - 1.0(4*0.2f+0.2f)
                    topLeft = Offset(
                        x = barWidth - barCornerWidth,
                        y = (barHeight - barInnerCornerHeight) / 2
                    ),
                    size = Size(barCornerWidth, barInnerCornerHeight),
                    cornerRadius = CornerRadius(
                        barCornerRadius,
                        barCornerRadius
                    )
                )
            }
        }
    }
}
