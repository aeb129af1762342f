/*
 * Shows a fixed-size gray card with a white spinner and a white label reading that an order is
 * being generated, placed side by side and centered. The preview function renders the card alone
 * for the IDE preview.
 */
package com.jalvidor.widgettodo.premium

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.jalvidor.widgettodo.SpinningProgressBar

@Composable
fun OrderHintView() {
    // The card is 200 by 145 dp with 16 dp corners; clip comes before background, so the gray fill
    // takes the rounded shape.
    Box(
        Modifier
            .width(200.dp)
            .height(145.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.Gray),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SpinningProgressBar(
                modifier = Modifier.size(24.dp),
                size = Size(24f, 24f),
                color = Color.White
            )
            // A 4 dp gap separates the spinner from the label.
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = "生成订单中...", color = Color.White)
        }
    }
}

@Composable
@Preview
fun OrderHintPreview() {
    OrderHintView()
}
